package MITI.sdk.mix;

import MITI.util.XmlUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Stack;

/**
 * Light XML stream writer without validation of the written document.
 */
public class MIRXmlStreamWriter {

	private Writer writer;
	private Stack<String> elementNamesStack=new Stack<String>();
	private Stack<String> prefixesStack=new Stack<String>();
	
	// Mapping from prefix to uri, used to print default namespace when the prefix changes
	private HashMap<String,String> prefixToUri=new HashMap<String,String>();
	
	// States of elements, new (nothing printed yet) and started (open tag printed but not closed)
	private int ELEMENT_STATE_NEW=0;
	/**
	 * ELEMENT_STATE_STARTED means a start tag is open, so attributes may still be added.
	 */
	private int ELEMENT_STATE_STARTED=1;
	private int currentElementState=ELEMENT_STATE_NEW;
	// True when the default namespace was already written on the currently open start tag
	private boolean defaultNamespaceWritten=false;

	// Use XML 1.1 declaration and escaping
	private boolean xmlVersion11=false;
	
	public MIRXmlStreamWriter(Writer writer, boolean xmlVersion11) {
		this.writer = writer;
		this.xmlVersion11=xmlVersion11;
	}
	
	// Methods related to the beginning and end of XMLStreamWriter.
	// --------------------------------

	public void writeStartDocument() throws IOException {
		if (xmlVersion11) {
			writer.write("<?xml version='1.1' encoding='UTF-8'?>\n");
		} else {
			writer.write("<?xml version='1.0' encoding='UTF-8'?>\n");
		}
	}
		
	public void writeStartElement(String localName) throws IOException {
		writeStartElement(null, localName);
	}
	
	public void writeStartElement(String prefix, String localName) throws IOException {

		// Close using >
		ensureElementEnd(true);

		// Determine prefix
		if (prefix==null || prefix.length()==0) {
			// With no prefix given, the element inherits its parent's prefix. At the top level the
			// prefix is empty.
			if(prefixesStack.isEmpty()) {
					prefix="";
			} else {
				String currentPrefix=prefixesStack.peek();
				if(currentPrefix==null) {
						prefix="";
				} else {
					prefix=currentPrefix;
				}
			}
		} 
		
		// Print start of element
		writer.write('<');
		
		// Write prefix only when it differs from the parent's, otherwise the default is used
		if(prefix.length()>0&&(prefixesStack.isEmpty()||!prefix.equals(prefixesStack.peek()))) localName=prefix+":"+localName; 
		
		// Write name
		writer.write(localName);
		currentElementState=ELEMENT_STATE_STARTED;
		
		// Write default namespace mapping when the prefix changes
		String uri=prefixToUri.get(prefix);
		defaultNamespaceWritten=false;
		if(uri!=null&&!prefixesStack.isEmpty()&&!prefix.equals(prefixesStack.peek())) {
			// The URI comes from an earlier writeNamespace call for this prefix, if any. It becomes the
			// default namespace, so this element's children can be written without a prefix.
			writeAttribute("xmlns",uri);
			defaultNamespaceWritten=true;
		}
		
		// Push element name
		elementNamesStack.push(localName);
		// Both stacks are pushed and popped together, so each element's prefix and name stay
		// paired.
		prefixesStack.push(prefix);
	}
	
	public void writeEndElement() throws IOException {
		
		// Check elements names stack
		if(elementNamesStack.isEmpty()) throw new IllegalStateException("Elements stack is empty");
		String elementName=elementNamesStack.pop();
		prefixesStack.pop();
		
		// Print end element
		if(currentElementState==ELEMENT_STATE_NEW) {
			writer.write("</");
			writer.write(elementName);
			writer.write(">\n");
		} else {
			writer.write("/>\n");
		}
		currentElementState=ELEMENT_STATE_NEW;
	}
	
	public void writeNamespace(String prefix, String uri) throws IOException {
		
		// Print to stream
		writeAttribute("xmlns:"+prefix,uri);
		
		// Save mapping for later
		prefixToUri.put(prefix,uri);
		// If this prefix is the current element's own prefix, it is also declared as the default
		// namespace. The element's unprefixed children then resolve to the same URI.
		if(!defaultNamespaceWritten&&!prefixesStack.isEmpty()&&prefix.equals(prefixesStack.peek())) {
			writeAttribute("xmlns",uri);
			defaultNamespaceWritten=true;
		}
	}
	
	public void writeAttribute(String localName, String value) throws IOException {
		// Check state
		if(currentElementState==ELEMENT_STATE_NEW) throw new IllegalStateException("Invalid XML writer state: "+currentElementState);
		
		// Write attribute, only the value is escaped
		writer.write(' ');
		writer.write(localName);
		writer.write("=\"");
		writer.write(xmlVersion11?XmlUtil.escapeXml11(value):XmlUtil.escapeXml(value));
		writer.write('"');		
	}

	public void writeAttribute(String prefix, String localName, String value) throws IOException {
		writeAttribute(prefix+":"+localName,value);	
	}
	
	public void writeCharacters(String text) throws IOException {
		
		// Check pending end element
		ensureElementEnd(false);
		
		// ensureElementEnd was called without a newline, so the text starts directly after ">" and
		// no whitespace is added to the element's content.
		writer.write(xmlVersion11?XmlUtil.escapeXml11(text):XmlUtil.escapeXml(text));		
	}
	
	public void flush() throws IOException {
		writer.flush();
	}
	
	private void checkElementsClosure() {
		// Check elements state at the end of document
		if(!elementNamesStack.isEmpty()) {
			String elementNames="";
			while(!elementNamesStack.isEmpty()) {
				elementNames=elementNames+" "+elementNamesStack.pop();
			}
			throw new IllegalStateException("Closing document without closing elements: "+elementNames);
		}
	}
	
	public void writeEndDocument() {
		// Check elements closure
		checkElementsClosure();
	}
	
	private void ensureElementEnd(boolean withNewline) throws IOException {
		// A ">" is written only when a start tag is actually open, so this is a no-op between
		// complete elements.
		if(currentElementState!=ELEMENT_STATE_NEW&&!elementNamesStack.isEmpty()) {
			writer.write(">");
			if(withNewline) writer.write('\n');
		}
		currentElementState=ELEMENT_STATE_NEW;
	}
	
	// Comment and processingInstruction can be only called at end of start tag or in tree, not in text tag
	public void writeComment(String data) throws IOException{
		ensureElementEnd(true);
		writer.write("<!--");
		if(data!=null) writer.write(data);
		writer.write("-->\n");
	}
	
	// Comment and processingInstruction can be only called at end of start tag or in tree, not in text tag
	public void writeProcessingInstruction(String target) throws IOException {
		// Close pending start tag
		ensureElementEnd(true);
		writer.write("<?");
		writer.write(target);
		writer.write("?>\n");
	}
	
	public void close() throws IOException {
		// Check elements closure
		try {
			checkElementsClosure();
		} finally {
			try {
				writer.flush();
			} finally {
				// The underlying writer is closed too, so it cannot be reused.
				writer.close();
			}
		}
	}
}
