/*
 * Declares two Maven toolchain keys and typed, serializable keys for a toolchain's properties map.
 * Each property key is paired with a nullable extension getter that reads it from a
 * SerializableOpenMap.
 */
package fleet.maven.protocol

import fleet.api.FileAddress
import fleet.toolchain.protocol.ToolchainDescription.ToolchainPropertiesDomain
import fleet.toolchain.protocol.ToolchainKey
import fleet.util.openmap.SerializableKey
import fleet.util.openmap.SerializableOpenMap
import kotlinx.serialization.builtins.serializer

val MAVEN_TOOLCHAIN_KEY = ToolchainKey("maven.runtime.meta.key")

/**
 * A separate key from MAVEN_TOOLCHAIN_KEY, so user-settings toolchains are identified apart from
 * runtime ones.
 */
val MAVEN_USER_SETTINGS_TOOLCHAIN_KEY = ToolchainKey("maven.user.settings.toolchain.key")

val mavenVersionKey = SerializableKey<String, ToolchainPropertiesDomain>("maven.version", String.serializer())

val SerializableOpenMap<ToolchainPropertiesDomain>.mavenVersion: String? get() = get(mavenVersionKey)

/**
 * FileAddress.serializer() lets the home path be stored as a structured address rather than a
 * string.
 */
val mavenHomePathKey = SerializableKey<FileAddress, ToolchainPropertiesDomain>("maven.home", FileAddress.serializer())

val SerializableOpenMap<ToolchainPropertiesDomain>.mavenHome: FileAddress? get() = get(mavenHomePathKey)

val mavenIsDefaultKey = SerializableKey<Boolean, ToolchainPropertiesDomain>("maven.isDefault", Boolean.serializer())

/**
 * The index form calls the same operator get that the other getters use.
 */
val SerializableOpenMap<ToolchainPropertiesDomain>.isDefaultSettings: Boolean?
  get() = this[mavenIsDefaultKey]

val mavenIsWrapperKey = SerializableKey<Boolean, ToolchainPropertiesDomain>("maven.isWrapper", Boolean.serializer())

/**
 * Null means the property was never set, which is distinct from false.
 */
val SerializableOpenMap<ToolchainPropertiesDomain>.isMavenWrapper: Boolean?
  get() = this[mavenIsWrapperKey]
