/*
 * Pins AppConfig.formatSize to megabytes of 1,048,576 bytes with up to two decimals. For example,
 * 11429478 bytes rounds to 10.90 and is shown without its trailing zero.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;

import com.nordelix.ziti.utils.AppConfig;

import org.junit.Test;

/** DetailActivity compares AppConfig.formatSize of the package on disk with the server's size text, to the letter. */
public class SizeTextTest {

  @Test
  public void sizeTextMatchesTheServersForm() {
    assertEquals("10.94MB", AppConfig.formatSize(11471421L));
    assertEquals("10.9MB", AppConfig.formatSize(11429478L));
  }
}
