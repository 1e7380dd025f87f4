// Stand-in for the host's toolchain protocol: ToolchainKey and the toolchain properties' domain.
package fleet.toolchain.protocol

data class ToolchainKey(val id: String)

object ToolchainDescription {
  interface ToolchainPropertiesDomain
}
