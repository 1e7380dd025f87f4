/*
 * Serializable error payload returned on the failure side of a reimport, carrying one message.
 */
package fleet.maven.protocol

import kotlinx.serialization.Serializable

@Serializable
data class MavenImportError(val message: String)
