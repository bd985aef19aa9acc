package MITI.bridges.bridgelib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

/**
 * The types of a model: its base types (one per logical data type, see MIRBaseTypeList), the types
 * derived from them, and the merging of types that describe the same data type.
 */
public class MIRTypeLib {

	/** The data type of the base type that stands for an unknown type. */
	public static final String UNDEFINED = "undefined";

	/** The model's type of that name and element type, or null. */
	public static MIRType getType(MIRModel model, String name, short elementType) {
		for (Iterator<MIRType> it = model.getTypeIterator(); it.hasNext();) {
			MIRType type = it.next();
			if (type.getElementType() == elementType && type.getName().equals(name))
				return type;
		}
		return null;
	}

	/** The model's base type of that logical data type (ignoring case); added to the model when it has none. */
	public static MIRBaseType getBaseType(MIRModel model, String logicalName) {
		for (Iterator<MIRType> it = model.getTypeIterator(); it.hasNext();) {
			MIRType type = it.next();
			if (type instanceof MIRBaseType && type.getDataType().equalsIgnoreCase(logicalName))
				return (MIRBaseType) type;
		}
		MIRBaseType baseType = new MIRBaseType();
		baseType.setName(logicalName);
		baseType.setDataType(logicalName);
		model.addTypeUniqueName(baseType);
		return baseType;
	}

	/** The model's base type for an unknown data type. */
	public static MIRBaseType getUndefinedBaseType(MIRModel model) {
		return getBaseType(model, UNDEFINED);
	}

	/**
	 * Merges the model's types that describe the same data type (same kind, data type, length,
	 * scale, native data type and, for a derived type, the same base): the features and derived
	 * types of each duplicate move to the type kept, and the duplicate is deleted. Base types are
	 * merged first, so derived types of merged bases can merge too. Then, when removeUnusedTypes is
	 * set, derived types and then base types that no feature and no derived type use are deleted.
	 */
	public static void factorizeTypes(MIRStoreModel model, boolean mergeTypes, boolean removeUnusedTypes) {
		if (mergeTypes) {
			merge(model, true);
			merge(model, false);
		}
		if (removeUnusedTypes) {
			removeUnused(model, false);
			removeUnused(model, true);
		}
	}

	private static List<MIRConcreteType> concreteTypes(MIRModel model, boolean base) {
		List<MIRConcreteType> types = new ArrayList<>();
		for (Iterator<MIRType> it = model.getTypeIterator(); it.hasNext();) {
			MIRType type = it.next();
			if (type instanceof MIRConcreteType && (type instanceof MIRBaseType) == base)
				types.add((MIRConcreteType) type);
		}
		return types;
	}

	private static void merge(MIRModel model, boolean base) {
		Map<String, MIRConcreteType> kept = new HashMap<>();
		for (MIRConcreteType type : concreteTypes(model, base)) {
			String key = type.getDataType().toUpperCase(Locale.ROOT) + '|' + type.getLength() + '|' + type.getScale() + '|'
					+ type.getNativeDataType().toUpperCase(Locale.ROOT);
			if (!base) {
				MIRConcreteType from = ((MIRDerivedType) type).getDerivedFromConcreteType();
				key += '|' + (from == null ? "" : String.valueOf(System.identityHashCode(from)));
			}
			MIRConcreteType keep = kept.putIfAbsent(key, type);
			if (keep == null)
				continue;
			for (MIRFeature feature : new ArrayList<>(type.getFeatures())) {
				feature.removeType();
				feature.addType(keep);
			}
			for (MIRDerivedType derived : new ArrayList<>(type.getDerivedTypes())) {
				derived.removeDerivedFromConcreteType();
				derived.addDerivedFromConcreteType(keep);
			}
			type.delete();
		}
	}

	private static void removeUnused(MIRModel model, boolean base) {
		for (MIRConcreteType type : concreteTypes(model, base)) {
			if (type.getFeatureCount() == 0 && type.getDerivedTypeCount() == 0)
				type.delete();
		}
	}
}
