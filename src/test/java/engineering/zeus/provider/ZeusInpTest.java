/*
 * Round-trips the input file through ZeusInp: read, update from a VarList with updateThis, write,
 * read back. Further tests check that blank lines and full-width continuation fields still parse,
 * and that a missing file is refused. Each test works on its own copy of manav.inp in a temporary
 * folder.
 */
package engineering.zeus.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import engineering.TestCase;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sorcer.vfe.Var;
import sorcer.vfe.util.VarList;

public class ZeusInpTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The path must be set before readFile, which parses the file at that path.
	 */
	private static ZeusInp read(File file) throws Exception {
		ZeusInp inp = new ZeusInp();
		inp.setPath(file);
		inp.readFile();
		return inp;
	}

	/**
	 * Takes alternating names and values; an odd count throws ArrayIndexOutOfBoundsException on
	 * the last name.
	 */
	private static VarList vars(Object... nameValues) {
		VarList vars = new VarList();
		for (int i = 0; i < nameValues.length; i += 2)
			vars.add(new Var<Object>((String) nameValues[i], nameValues[i + 1]));
		return vars;
	}

	@Test
	public void updatesWritesAndReadsBackEveryValue() throws Exception {
		File file = new File(TestCase.copyTo(folder.getRoot()), "manav.inp");
		ZeusInp inp = read(file);
		// 0.8 and GAF/wing are the values in the shipped manav.inp.
		assertEquals(0.8f, inp.getMach(), 1e-6);
		assertEquals("GAF/wing", inp.getGAFDir());

		String longer = "results/gengaf/mach090";
		// The values come as Integer, Double and String (250, 0.9, "3.5"), and each must be read
		// back as the float it names; mode 2 must select MODE2.MOD as the FEM file.
		inp.updateThis(vars("mode", 2, "mach", 0.9, "freq", 0.3, "alpha", 2.5, "rhoinf", 1.1,
				"uinf", 250, "qinf", "3.5", "gafFileName", longer));
		inp.writeFile();

		ZeusInp back = read(file);
		assertEquals("MODE2.MOD", back.getFEM());
		assertEquals(0.9f, back.getMach(), 1e-6);
		assertEquals(0.3f, back.getFreq(), 1e-6);
		assertEquals(2.5f, back.getAlpha(), 1e-6);
		assertEquals(1.1f, back.getRhoinf(), 1e-6);
		assertEquals(250f, back.getUinf(), 1e-6);
		assertEquals(3.5f, back.getQinf(), 1e-6);
		// The GAF directory is longer than the original GAF/wing, and must still be written back
		// whole.
		assertEquals(longer, back.getGAFDir());

		back.updateThis(vars("gafFileName", "gaf"));
		back.writeFile();
		// A shorter value afterwards replaces the longer one entirely, while Mach keeps its
		// earlier update.
		assertEquals("gaf", read(file).getGAFDir());
		assertEquals(0.9f, read(file).getMach(), 1e-6);
	}

	@Test
	public void blankLinesAndFullWidthContinuationFieldsAreRead() throws Exception {
		File file = new File(TestCase.copyTo(folder.getRoot()), "manav.inp");
		String text = Files.readString(file.toPath());
		// an 8-character continuation field fills the MKAEROZ line to column 80
		Files.writeString(file.toPath(), text.replace("+MK     ", "+MKAEROZ").replace("       +MK\n", "       +MKAEROZ\n")
				.replace("$ TRIM", "\n$ TRIM"));
		// The file also now has a blank line before the $ TRIM line; the values must read as in
		// the shipped file.
		ZeusInp inp = read(file);
		assertEquals(0.8f, inp.getMach(), 1e-6);
		assertEquals(0.1f, inp.getFreq(), 1e-6);
		assertEquals(1.0f, inp.getQinf(), 1e-6);
	}

	@Test
	public void aMissingFileIsNotRead() {
		ZeusInp inp = new ZeusInp();
		inp.setPath(new File(folder.getRoot(), "missing.inp"));
		// readFile throws FileNotFoundException rather than leaving its default values in place.
		assertThrows(FileNotFoundException.class, inp::readFile);
	}
}
