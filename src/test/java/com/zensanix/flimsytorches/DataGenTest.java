/*
 * Runs the host's data generation into a temporary folder. It expects exactly eight files: one
 * block tag JSON per torch block, each listing only the block of the same name.
 */
package com.zensanix.flimsytorches;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.StandInHost;

class DataGenTest {
    @Test
    void dataRunWritesOneBlockTagPerTorchBlock() throws Exception {
        Path output = Files.createTempDirectory("generated");
        StandInHost.runData(output);
        for (String name : List.of("flimsy_torch", "used_torch", "smoldering_torch", "burnt_out_torch",
                "flimsy_wall_torch", "used_wall_torch", "smoldering_wall_torch", "burnt_out_wall_torch")) {
            String json = Files.readString(output.resolve("data/flimsytorches/tags/block/" + name + ".json"));
            assertEquals("{\"values\": [\"flimsytorches:" + name + "\"]}", json.strip());
        }
        try (var files = Files.walk(output)) {
            // A count of eight rules out any extra generated file beyond the eight tag files read
            // above.
            assertEquals(8, files.filter(Files::isRegularFile).count());
        }
    }
}
