/*
 * Holds the Maven executable name and lifecycle phase names; JvmName makes the JVM facade class
 * MavenApiKt.
 */
@file:JvmName("MavenApiKt")

package fleet.maven.protocol

const val MVN_EXECUTABLE = "mvn"

private val BASIC_PHASES = listOf(
  "clean",
  "validate",
  "compile",
  "test",
  "package",
  "verify",
  "install",
  "deploy",
  "site"
)

/**
 * The nine basic phases come first, followed by the finer-grained phases.
 */
val PHASES = BASIC_PHASES + listOf(
  "generate-sources",
  "process-sources",
  "generate-resources",
  "process-resources",

  "process-classes",
  "generate-test-sources",
  "process-test-sources",
  "generate-test-resources",
  "process-test-resources",

  "test-compile",
  "process-test-classes",
  "prepare-package",
  "pre-integration-test",
  "integration-test",
  "post-integration-test",
)
