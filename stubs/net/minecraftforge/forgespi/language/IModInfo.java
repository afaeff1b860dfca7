/* Stand-in for Forge 1.20.1: what the loader knows of a mod. */
package net.minecraftforge.forgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public record IModInfo(String getModId, ArtifactVersion getVersion) {
}
