// Stand-in for NeoForge's ExistingFileHelper: data generation here checks no existing files.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
