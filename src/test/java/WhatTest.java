/*
 * Checks that What.main, run with no arguments, prints exactly three lines to standard output and
 * that each of them starts with "@(#)".
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class WhatTest {
	@Test
	void printsThreeIdentificationLines() {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Standard output goes to a buffer and is restored in finally, so System.out is put back
		// even if main throws.
		System.setOut(new PrintStream(bytes, true));
		try {
			What.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = bytes.toString().split("\\R");
		assertEquals(3, lines.length);
		for (String line : lines) {
			assertTrue(line.startsWith("@(#)"), line);
		}
	}
}
