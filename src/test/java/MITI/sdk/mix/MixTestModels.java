/*
 * Builds the sales model that the MIX tests share. Also turns any model into a sorted map from
 * each object's path to a line holding its type, attribute values and link targets, so two models
 * compare equal when their maps are equal. describe walks composition links down from the root but
 * does not enter nested models.
 */
package MITI.sdk.mix;

import static org.junit.jupiter.api.Assertions.*;

import MITI.sdk.*;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

/** Models the MIX tests build, and a comparison of two models by path, attribute and link. */
final class MixTestModels
{
	static MIRStoreModel sales()
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		// A fixed time makes every call to sales build the same values, so separate builds compare
		// equal and give equal checksums.
		model.setModificationTime(new MIRDate(1700000000123L));
		MIRBaseType integer = new MIRBaseType();
		integer.setName("INTEGER");
		integer.setDataType("INTEGER");
		model.addType(integer);
		MIRDataPackage pkg = new MIRDataPackage();
		pkg.setName("dbo");
		model.addDataPackage(pkg);
		MIRClass table = new MIRClass();
		table.setName("Customer");
		table.setCppPersistent(true);
		pkg.addNamespaceElement(table);
		MIRCandidateKey pk = new MIRCandidateKey();
		pk.setName("PK");
		table.addKey(pk);
		for (String n : new String[] { "Id", "Region", "Name" })
		{
			MIRAttribute a = new MIRAttribute();
			a.setName(n);
			// The position is the count before adding, so Id gets 0, Region 1 and Name 2.
			a.setPosition((short) table.getFeatureCount());
			table.addFeature(a);
			// Id and Region get the INTEGER type and form the key, while Name gets neither.
			if (!n.equals("Name"))
			{
				a.addType(integer);
				pk.addAttribute(a);
			}
		}
		pk.addPrimaryOfClass(table);
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName("V_Customer");
		// The statement mixes CR LF, a tab, quotes, < and &, so the round trip shows each is kept
		// in the file.
		view.setViewStatement("SELECT \"Id\"\r\n\tFROM Customer WHERE Id < 3 && Name <> 'x'\n");
		pkg.addNamespaceElement(view);
		return model;
	}

	/** Path of every object owned by the root, with its attributes and the paths its links lead to. */
	static TreeMap<String, String> describe(MIRObject root)
	{
		TreeMap<String, String> out = new TreeMap<String, String>();
		describe(root, out);
		return out;
	}

	private static void describe(MIRObject o, TreeMap<String, String> out)
	{
		StringBuilder sb = new StringBuilder(MIRElementType.getName(o.getElementType()));
		for (MIRMetaAttribute a : o.getMetaClass().getAttributes())
			if (a.getID() != 251 && a.getID() != 252)
				sb.append(' ').append(a.getName()).append('=').append(a.get(o));
		for (MIRMetaLink l : o.getMetaClass().getLinks())
		{
			TreeSet<String> targets = new TreeSet<String>();
			// Targets are kept as sorted paths, so link order and object identity do not affect
			// the comparison.
			for (Iterator<?> it = l.getIterator(o); it.hasNext();)
				targets.add(((MIRObject) it.next()).getPath());
			if (!targets.isEmpty())
				sb.append(' ').append(l.getName()).append("->").append(targets);
		}
		// put returns the earlier value, so a non-null result means two objects share a path and
		// one would be lost.
		assertNull(out.put(o.getPath(), sb.toString()), "two objects with the path " + o.getPath());
		for (MIRMetaLink l : o.getMetaClass().getLinks())
			if (l.getType() == MIRMetaLink.COMPOSITION)
				for (Iterator<?> it = l.getIterator(o); it.hasNext();)
				{
					MIRObject child = (MIRObject) it.next();
					// A nested model is owned but not described, so a directory's description
					// stops at its contents.
					if (!(child instanceof MIRModel))
						describe(child, out);
				}
	}
}
