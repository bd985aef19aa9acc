package MITI.sdk.util;

import MITI.sdk.MIR_Object;

/** Small helpers on element types. */
public final class MIRSdkUtil {

	private MIRSdkUtil() {
	}

	/** True for the element types whose objects are the root of a model file: models (218) and their subtypes. */
	public static boolean isTopLevelModelType(short elementType) {
		return MIR_Object.isInstanceOf(elementType, (short) 218);
	}
}
