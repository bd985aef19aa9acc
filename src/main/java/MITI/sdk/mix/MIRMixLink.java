package MITI.sdk.mix;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;

/**
 * A link read from a MIX file whose target was not defined yet; it is made once the whole file is read.
 */
class MIRMixLink {

	private final MIRObject from;
	private final MIRMetaLink link;
	private final MIRObject to;

	MIRMixLink(MIRObject from, MIRMetaLink link, MIRObject to) {
		this.from = from;
		this.link = link;
		this.to = to;
	}

	void process() {
		link.add(from, to);
	}
}
