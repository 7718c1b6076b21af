/*
 * Builds an N_Font and a D_Font outside any screen and feeds each a short byte array. It checks
 * that N_Font's upPoint moves two steps down and then one step back up across the data. It also
 * checks that a D_Font laid out with zero lines per page reports it is on its last page.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FontLayoutTest {

	@Test
	public void lineUpOverAnEmptyLineAndAllLinesAtZeroLinesPerPage() {
		N_Font n = new N_Font(HelalRun.start("memory"));
		n.readArray(new byte[] { 1, (byte) 0xe0, (byte) 0xe0, 2, (byte) 0xe0, 3 }, 0, 6);
		n.setImageWidth(200);
		n.setLineNum((byte) 1);
		n.readyText();
		n.nextLine();
		n.nextLine();
		assertEquals(3, n.upPoint);
		n.prevLine();
		assertEquals(2, n.upPoint);
		D_Font d = new D_Font();
		d.setFontDim(14, 27);
		d.setImageWidth(200);
		d.setLineNum((byte) 0);
		d.readArray(new byte[] { 20, 93, 21, 93, 22 }, 0, 5);
		d.readyText();
		d.DrawMatn();
		assertTrue(d.lastPage_flag);
	}
}
