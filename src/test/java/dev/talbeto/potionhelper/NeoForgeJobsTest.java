/*
 * Loads the NeoForge entry under the shared session once, and checks its load log. GameSession's
 * inherited tests also run under this loader.
 */
package dev.talbeto.potionhelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class NeoForgeJobsTest extends GameSession {
    @BeforeAll
    static void load() throws Exception {
        start("neoforge");
    }

    @Test
    void loadsTheModClassWithItsKeyInItsCategory() {
        assertTrue(startLog.contains("Potion Helper (NeoForge) loaded"));
        assertTrue(startLog.contains("Key mapping \"Open Potion Helper\" (key.potionhelper.open) on P in \"Potion Helper\""));
    }
}
