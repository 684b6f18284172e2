/*
 * Checks the packaged resource table that aapt dumps against the generated BuildConfig and R
 * classes: the application id must appear as a package name, and each R field must match an entry
 * with its id, type and name.
 */
package com.lanlador.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RTest {
  private static String table() throws Exception {
    ProcessBuilder aapt = new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_");
    // Error output is merged into the returned text, and the call waits until the process closes
    // its output.
    return new String(aapt.redirectErrorStream(true).start().getInputStream().readAllBytes());
  }

  @Test
  public void applicationIdIsThePackagedApp() throws Exception {
    assertTrue(table().contains("name=" + BuildConfig.APPLICATION_ID + "\n"));
  }

  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    // Dots become underscores on both sides, since the R field names used below hold underscores
    // where the table may hold dots.
    String table = table().replace('.', '_');
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (var field : type.getFields()) {
        // %08x pads the id to eight hex digits, so 0x7f010000 prints unchanged and 0x1f prints as
        // 0x0000001f.
        String entry = String.format("resource 0x%08x %s:%s/%s:", field.getInt(null),
            BuildConfig.APPLICATION_ID.replace('.', '_'), type.getSimpleName(), field.getName());
        assertTrue(entry, table.contains(entry));
      }
    }
  }
}
