package MITI.sdk;

import static org.junit.jupiter.api.Assertions.*;

import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;
import org.junit.jupiter.api.Test;

import java.util.List;

/** Validation at the levels of MIRValidationLevel, reporting what is wrong. */
class ValidationTest
{
	@Test
	void levels()
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("M");
		MIRDataPackage pkg = new MIRDataPackage();
		model.addDataPackage(pkg);
		MIRClass t = new MIRClass();
		t.setName("T");
		pkg.addNamespaceElement(t);
		MIRAttribute a = new MIRAttribute();
		a.setName("A");
		t.addFeature(a);
		MIRLogger log = MIRLogger.getNullLogger();

		assertTrue(MIRValidation.validate(model, MIRValidationLevel.FULL, log));
		assertTrue(model.validate(MIRValidationLevel.TREE));

		// break the composition: the attribute says it belongs to T but T does not hold it
		a.hasClassifier = null;
		t.features.remove(a);
		MIRClass u = new MIRClass();
		u.setName("U");
		pkg.addNamespaceElement(u);
		u.getFeatureCollection().add(a);   // U holds it, but its owner is not set
		List<String> tree = MIRValidation.check(model, MIRValidationLevel.TREE, null);
		assertFalse(tree.isEmpty(), tree.toString());
		assertTrue(tree.get(0).contains("A[Attribute]"), tree.toString());
		assertTrue(MIRValidation.validate(model, MIRValidationLevel.NONE, log));

		// FULL also checks both ends of references
		a.hasClassifier = u;
		assertTrue(MIRValidation.validate(model, MIRValidationLevel.FULL, log));
		MIRClassifierMap map = new MIRClassifierMap();
		map.addDestinationClassifier(t);
		t.hasDestinationOfClassifierMap = null;
		List<String> full = MIRValidation.check(map, MIRValidationLevel.FULL, null);
		assertFalse(full.isEmpty());
		assertTrue(MIRValidation.check(map, MIRValidationLevel.TREE, null).isEmpty());
		// two maps (two statements loading one table) share a destination: its reverse is the latest
		t.hasDestinationOfClassifierMap = map;
		MIRClassifierMap second = new MIRClassifierMap();
		second.addDestinationClassifier(t);
		assertTrue(MIRValidation.check(map, MIRValidationLevel.FULL, null).isEmpty());
		second.delete();
		assertSame(map, t.getDestinationOfClassifierMap(), "the map that still has it");
		assertTrue(MIRValidation.validateModel(model, MIRValidationLevel.TREE, true, log));
	}
}
