package MITI.sdk.mix;

import MITI.MIRException;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;

import java.io.BufferedWriter;
import java.io.FilterWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Objects;

/**
 * Writes the MIX XML form that MIRMixHandler reads: an XMI root with the version (7.0.0), the optional
 * checksum block (plain, near the start, where FileChecksum looks for it) and the model, one element per
 * object (tag = link from the owner, xsi:type = class, xmi:id = id) and one per reference (xmi:idref, or
 * xmi:href "model#_id" for an object of another file).
 * Optimizations: default values are left out; reverse references are left out (the reader makes both ends
 * from the other one); references of one link to objects of one type share a single comma-separated idref;
 * the ModelId attribute is left out (the file name gives it); tags and types are written as "_id".
 * Unless set otherwise, only default values and reverse references are left out.
 */
public abstract class MIRMIXWriter {

	public static final String VERSION = "7.0.0";

	private boolean optimizeDefaultValues = true;
	private boolean optimizeReverseLinks = true;
	private boolean optimizeIdrefs = false;
	private boolean optimizeID = false;
	private boolean optimizeTagNames = false;

	private MIRXmlStreamWriter xml;
	private int modelId;

	// References waiting to be written together
	private MIRMetaLink pendingLink;
	private short pendingType;
	private StringBuilder pendingIds;

	public void setOptimizeDefaultValues(boolean value) { optimizeDefaultValues = value; }
	public void setOptimizeReverseLinks(boolean value) { optimizeReverseLinks = value; }
	public void setOptimizeIdrefs(boolean value) { optimizeIdrefs = value; }
	public void setOptimizeID(boolean value) { optimizeID = value; }
	public void setOptimizeTagNames(boolean value) { optimizeTagNames = value; }

	/** Element type of an object already given an id. */
	public abstract short getObjectType(ObjectIdentifier id) throws MIRException;

	protected void openDocument(OutputStream os, MixChecksum checksum) throws MIRException {
		try {
			xml = new MIRXmlStreamWriter(new BufferedWriter(new AttributeWriter(new OutputStreamWriter(os, FileUtil.UTF8))), false);
			modelId = Integer.MIN_VALUE;
			pendingLink = null;
			String xmi = XmlUtil.NS_XMI.getPrefix();
			xml.writeStartDocument();
			xml.writeStartElement(xmi, "XMI");
			xml.writeNamespace(xmi, XmlUtil.NS_XMI.getUri());
			xml.writeNamespace(XmlUtil.NS_MIR.getPrefix(), XmlUtil.NS_MIR.getUri());
			xml.writeNamespace(XmlUtil.NS_XMLNS_XSI.getPrefix(), XmlUtil.NS_XMLNS_XSI.getUri());
			writeText("version", VERSION);
			if (checksum != null) {
				xml.writeStartElement("checksum");
				writeText("structure", checksum.getStructure());
				writeText("lineage", checksum.getLineage());
				xml.writeEndElement();
			}
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	private void writeText(String tag, String text) throws IOException {
		xml.writeStartElement(tag);
		xml.writeCharacters(text == null ? "" : text);
		xml.writeEndElement();
	}

	protected void startObject(ObjectIdentifier id, MIRMetaClass mc, MIRMetaLink parentLink) throws MIRException {
		try {
			flushLinks();
			if (modelId == Integer.MIN_VALUE) modelId = id.getModelId();
			if (parentLink == null) xml.writeStartElement(XmlUtil.NS_MIR.getPrefix(), mc.getName());
			else xml.writeStartElement(optimizeTagNames ? "_" + parentLink.getID() : parentLink.getName());
			xml.writeAttribute(XmlUtil.NS_XMLNS_XSI.getPrefix(), "type", typeName(mc.getID()));
			xml.writeAttribute(XmlUtil.NS_XMI.getPrefix(), "id", "_" + id.getObjectId());
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	private String typeName(short type) {
		return optimizeTagNames ? "_" + type : "mir:" + MIRMetaClass.getByElementType(type).getName();
	}

	protected void printAttribute(MIRMetaAttribute attribute, Object value) throws MIRException {
		short id = attribute.getID();
		// The element type and the object id are given by xsi:type and xmi:id
		if (id == 172 || id == 252 || (id == 251 && optimizeID) || value == null) return;
		if (optimizeDefaultValues && Objects.equals(value, attribute.getDefaultValue())) return;
		String text = value.toString();
		if (value instanceof MIRDate && ((MIRDate) value).getTime() % 1000 != 0) text = String.valueOf(((MIRDate) value).getTime());
		try {
			xml.writeAttribute(attribute.getName(), text);
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	protected void printLink(ObjectIdentifier id, MIRMetaLink link, ObjectIdentifier targetId) throws MIRException {
		if (optimizeReverseLinks && link.getType() == MIRMetaLink.REVERSE_REFERENCE) return;
		short type = getObjectType(targetId);
		boolean local = targetId.getModelId() == modelId;
		try {
			if (optimizeIdrefs && local && pendingLink == link && pendingType == type) {
				pendingIds.append(",_").append(targetId.getObjectId());
				return;
			}
			flushLinks();
			if (local) {
				pendingLink = link;
				pendingType = type;
				pendingIds = new StringBuilder("_").append(targetId.getObjectId());
				if (!optimizeIdrefs) flushLinks();
			} else {
				startReference(link, type);
				xml.writeAttribute(XmlUtil.NS_XMI.getPrefix(), "href", targetId.getModelId() + "#_" + targetId.getObjectId());
				xml.writeEndElement();
			}
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	private void startReference(MIRMetaLink link, short type) throws IOException {
		xml.writeStartElement(optimizeTagNames ? "_" + link.getID() : link.getName());
		xml.writeAttribute(XmlUtil.NS_XMLNS_XSI.getPrefix(), "type", typeName(type));
	}

	private void flushLinks() throws IOException {
		if (pendingLink == null) return;
		startReference(pendingLink, pendingType);
		xml.writeAttribute(XmlUtil.NS_XMI.getPrefix(), "idref", pendingIds.toString());
		xml.writeEndElement();
		pendingLink = null;
	}

	protected void endObject(ObjectIdentifier id, MIRMetaClass mc, MIRMetaLink parentLink) throws MIRException {
		try {
			flushLinks();
			xml.writeEndElement();
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	protected void closeDocument() throws MIRException {
		try {
			flushLinks();
			xml.writeEndElement();
			xml.writeEndDocument();
			xml.close();
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	/**
	 * The stream writer breaks lines only after a tag, and escapes '>' in values; any other line break or tab
	 * is in an attribute value, where the XML parser would turn it into a space, so it is written as a
	 * character reference.
	 */
	private static final class AttributeWriter extends FilterWriter {
		private int last = 0;

		AttributeWriter(Writer out) {
			super(out);
		}

		@Override
		public void write(int c) throws IOException {
			if (c == '\r') out.write("&#13;");
			else if (c == '\t') out.write("&#9;");
			else if (c == '\n' && last != '>') out.write("&#10;");
			else out.write(c);
			last = c;
		}

		@Override
		public void write(char[] buf, int off, int len) throws IOException {
			for (int i = 0; i < len; i++) write(buf[off + i]);
		}

		@Override
		public void write(String str, int off, int len) throws IOException {
			for (int i = 0; i < len; i++) write(str.charAt(off + i));
		}
	}
}
