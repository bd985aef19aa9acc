/*
 * Writes the sales model to MIX files, reads them back and compares the two through
 * MixTestModels.describe. Also checks the checksum block that MIRMixManager.writeFile stamps into
 * a file, both with FileChecksum.compare and through FileChecksum's main run in a separate JVM.
 * Finally, hand-written XML is fed to MIRMIXImport.load and the message of each refusal is
 * checked.
 */
package MITI.sdk.mix;

import static org.junit.jupiter.api.Assertions.*;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.*;
import MITI.sdk.mix.checksum.FileChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.mix.checksum.MixChecksum.ChecksumDiff;
import MITI.sdk.mix.checksum.SimpleChecksum;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A model written to a MIX file and read back, checksums, and files that are refused. */
class MixFileTest
{
	/**
	 * JUnit creates a fresh temporary directory for each test and removes it afterwards.
	 */
	@TempDir
	File dir;

	@Test
	void writeAndReadBackWithEveryOptimization() throws Exception
	{
		MIRStoreModel model = MixTestModels.sales();
		// The file name carries each level's byte value, and the idref check below reads
		// sales0.xml.
		for (byte optimize : new byte[] { MIRMIXExport.MAXIMUM_OPTIMIZATION, MIRMIXExport.MINIMUM_OPTIMIZATION, MIRMIXExport.LOW_OPTIMIZATION })
		{
			File f = new File(dir, "sales" + optimize + ".xml");
			new MIRMIXExport(optimize).run(f, model, null);
			MIRObject read = MIRMIXImport.load(f, null);
			// Loading returns a new object graph, so equality is judged only on the described
			// content.
			assertNotSame(model, read);
			assertEquals(MixTestModels.describe(model), MixTestModels.describe(read));
		}
		// the reference of the key to its two attributes shares one idref when optimized
		String text = new String(Files.readAllBytes(new File(dir, "sales0.xml").toPath()), StandardCharsets.UTF_8);
		// (?s) lets .* span line breaks. The pattern wants one idref listing two ids separated by
		// a comma, such as idref="_4,_7".
		assertTrue(text.matches("(?s).*idref=\"_\\d+,_\\d+\".*"), text);
	}

	@Test
	void fileChecksumComparesAndStamps() throws Exception
	{
		MIRMixManager manager = new MIRMixManager(null);
		File a = new File(dir, "a.xml"), b = new File(dir, "b.xml"), c = new File(dir, "c.xml");
		MIRStoreModel model = MixTestModels.sales();
		SimpleChecksum ck = new SimpleChecksum();
		// The checksum is computed from the model before writeFile, which then writes it into the
		// file.
		ck.compute(model);
		manager.writeFile(a, model, ck);
		SimpleChecksum same = new SimpleChecksum();
		same.compute(MixTestModels.sales());
		manager.writeFile(b, MixTestModels.sales(), same);
		MIRStoreModel changed = MixTestModels.sales();
		((MIRClass) changed.getDataPackage("dbo").getNamespaceElement("Customer")).getFeature("Name").setName("FullName");
		SimpleChecksum other = new SimpleChecksum();
		other.compute(changed);
		manager.writeFile(c, changed, other);

		assertEquals(ChecksumDiff.EQUAL, FileChecksum.compare(a, b));
		assertEquals(ChecksumDiff.STRUCTURE, FileChecksum.compare(a, c));
		// the checksums that were written still tell the two models apart
		assertEquals(ChecksumDiff.STRUCTURE, MixChecksum.compare(ck, other));
		// The exit code of main reflects the result: 0 for equal files, 255 for a structural
		// difference, and 2 when one file has no block.
		assertEquals(0, runMain(a, b));
		assertEquals(255, runMain(a, c));
		// the stamped file is still read as the same model
		assertEquals(MixTestModels.describe(model), MixTestModels.describe(manager.readFile(a)));
		// a file without the block: the command line says which side misses it
		File plain = new File(dir, "plain.xml");
		// This file is written without a checksum, so it carries no block.
		manager.writeFile(plain, model);
		assertEquals(ChecksumDiff.MISSING, FileChecksum.compare(a, plain));
		assertEquals(2, runMain(a, plain));
	}

	private static int runMain(File a, File b) throws Exception
	{
		// The child process uses this JVM's java binary and the test classpath, so it loads the
		// same FileChecksum.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), FileChecksum.class.getName(),
				a.getPath(), b.getPath()).redirectErrorStream(true).start();
		// Output is drained before waitFor so a full pipe cannot stall the child; stderr is merged
		// into the same stream.
		p.getInputStream().readAllBytes();
		return p.waitFor();
	}

	private String refused(String xml) throws Exception
	{
		File f = new File(dir, "bad.xml");
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		// Each call overwrites the same bad.xml, so each refusal is checked on its own.
		return assertThrows(MIRException.class, () -> MIRMIXImport.load(f, null)).getMessage();
	}

	@Test
	void refusesWhatIsNoMixOrNamesUnknownClassesAndLinks() throws Exception
	{
		assertEquals(XSER.NOT_A_MIX_FILE.getMessage(), refused("<html><body/></html>"));
		String head = "<XMI:XMI xmlns:XMI='http://www.omg.org/XMI' xmlns:MIR='http://vendor.example/MIR'"
				+ " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><XMI:version>7.0.0</XMI:version>";
		String m = refused(head + "<MIR:Model xsi:type='mir:Gadget' XMI:id='_1'/></XMI:XMI>");
		// endsWith is used because the thrown message has text before the part built here with an
		// empty first argument.
		assertTrue(m.endsWith(XSER.XML_UNKNOWN_CHILD_CLASS_TYPE.getMessage("", "mir:Gadget")), m);
		m = refused(head + "<MIR:Model xsi:type='mir:StoreModel' XMI:id='_1'><MIR:Gizmo xsi:type='mir:DataPackage' XMI:id='_2'/>"
				+ "</MIR:Model></XMI:XMI>");
		assertTrue(m.endsWith(XSER.XML_UNKNOWN_META_LINK.getMessage("", "Gizmo")), m);
		// Only the version element changes, from 7.0.0 to 6.0, and the message is built with 7.0.0
		// first and 6.0 second.
		m = refused(head.replace("7.0.0", "6.0") + "<MIR:Model xsi:type='mir:StoreModel' XMI:id='_1'/></XMI:XMI>");
		assertEquals(XSER.XMI_VERSION_MISMATCH.getMessage("7.0.0", "6.0"), m);
		// a reference to an id defined nowhere in the file
		m = refused(head + "<MIR:Model xsi:type='mir:StoreModel' XMI:id='_1'><MIR:DataPackage xsi:type='mir:DataPackage' XMI:id='_2'>"
				+ "<MIR:NamespaceElement xsi:type='mir:Class' XMI:id='_3'><MIR:GeneralizationRole xsi:type='mir:GeneralizationRole' XMI:idref='_9'/>"
				+ "</MIR:NamespaceElement></MIR:DataPackage></MIR:Model></XMI:XMI>");
		// The idref _9 matches no XMI:id anywhere in the file.
		assertTrue(m.endsWith("(id 0#_9) is referred to but not defined in the model file."), m);
	}
}
