package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base class for SAX parsing for the mix file format
 */
public abstract class MIRMixHandler extends DefaultHandler {

	// Xsi type names mapped to class type
	private static HashMap<String,Short> xsiTypes = new HashMap<String,Short>();

	// Attribute types mapped by elementType and attribute name to attribute type
	private static HashMap<String,Short>[] attributeTypes= new HashMap[350];
	
	// Link types mapped by elementType and link name to link type
	private static HashMap<String,Short>[] linkTypes= new HashMap[350];
	
	// Model id
	private int modelId=0;
			
	// Objects stack
	private Stack<Object> objectStack=null;
	
	// Current element value
	private String currentElementValue="";
	
	// Supported format version
	private String version="7.0.0";
	
	// Root object
	private Object root=null;
	
	// Option to import object id
	private boolean importObjectId;
	
	// Static initializer
	static {
		
		// Fill in hashes with data from metamodel
		for (short _elementType=0; _elementType<350; _elementType++) {
			// Element types 0 to 349 are scanned, which matches the size of the two arrays, so a
			// class with an element type of 350 or more gets no entry.
			MIRMetaClass mc=MIRMetaClass.getByElementType(_elementType);
			// Abstract classes get no entry. getXsiType rejects an xsi:type naming one, and their
			// attributeTypes and linkTypes slots stay null.
			if (mc!=null && !mc.isAbstract()) {
				// Each class can be named in two ways: the "mir:" name, or "_" followed by its ID.
				// For example, ID 218 can also be written as "_218".
				xsiTypes.put("mir:"+mc.getName(), Short.valueOf(mc.getID()));
				xsiTypes.put('_'+String.valueOf(mc.getID()), Short.valueOf(mc.getID()));
				attributeTypes[_elementType]=new HashMap<String,Short>();
				for (MIRMetaAttribute ma : mc.getAttributes()) {
					// Attributes use the same two keys, the plain name and "_" plus the ID.
					attributeTypes[_elementType].put(ma.getName(),Short.valueOf(ma.getID()));
					attributeTypes[_elementType].put('_'+String.valueOf(ma.getID()),Short.valueOf(ma.getID()));
				}
				linkTypes[_elementType]=new HashMap<String,Short>();
				for (MIRMetaLink ml : mc.getLinks()) {
					// Links use the same two keys, the plain name and "_" plus the ID.
					linkTypes[_elementType].put(ml.getName(),Short.valueOf(ml.getID()));
					linkTypes[_elementType].put('_'+String.valueOf(ml.getID()),Short.valueOf(ml.getID()));
				}
			}
		}

		// Special tags that are not concrete classes in the metamodel and need to be added explicitly
		xsiTypes.put("mir:TransformationTaskModel",Short.valueOf((short) 258));
		// All of these extra names resolve to class 258, so elements tagged with them are read as
		// that class.
		xsiTypes.put("mir:ActivityModel",Short.valueOf((short) 258));
		xsiTypes.put("_271",Short.valueOf((short) 258));
		xsiTypes.put("mir:ParameterModel",Short.valueOf((short) 258));
		xsiTypes.put("_291",Short.valueOf((short) 258));
		xsiTypes.put("mir:QueryMapping",Short.valueOf((short) 258));
		xsiTypes.put("_276",Short.valueOf((short) 258));
		// linkTypes[258] must already have been created by the loop above, so class 258 must be
		// concrete, or the static initializer fails.
		linkTypes[258].put("QueryMapping",Short.valueOf((short) 279));
		linkTypes[258].put("_1070",Short.valueOf((short) 279));
	}
	
	// Input with filters
	private int skipCount=0;
	/**
	 * skipUntil holds the local name of the filtered element. skipCount counts open elements of
	 * that same name, so nested namesakes do not end the skip early.
	 */
	private String skipUntil=null;
	/**
	 * Indexed by element type. null means every type is accepted.
	 */
	private boolean filter[]=null;
	
	// XML parser locator
	private Locator xmlLocator=null;

	
	/**
	 * Constructor
	 *  
	 * @param importObjectId		Flag to import object id
	 */
	public MIRMixHandler(boolean importObjectId) {
		this.importObjectId=importObjectId;
	}
	
	/**
	 * Read from stream
	 * 
	 * @param inputStream			The input stream
	 * @param fileName				Model file name
	 * @param objectTypes			Restrict to objects of these types or null to accept all objects
	 * @throws MIRException
	 */ 
	protected Object read(InputStream inputStream,String fileName, short objectTypes[]) throws MIRException {
		try {
			// Initialize fields
			this.modelId=MIRMixIdMap.normalizeModelId(fileName);
			this.objectStack=new Stack<Object>();
			this.root=null;
			this.skipCount=0;
			this.skipUntil=null;
			this.filter=null;
			
			// Initialize filter
			if (objectTypes!=null) {
				// Sized to match the element type range. An entry outside 0 to 349 in objectTypes
				// throws ArrayIndexOutOfBoundsException.
				this.filter = new boolean[350];
				for (short objectType : objectTypes) {
					this.filter[objectType]=true;
				}
			}
			
			// Parse
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			// Do not resolve external entities or DTDs
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser sp = spf.newSAXParser();
			sp.parse(inputStream,this);
		}
		catch (IOException e) {
			throw new MIRException(e);
		}
		catch (ParserConfigurationException e) {
			throw new MIRException(e);
		}
		catch (SAXException e) {
			// MIRExceptions thrown from the callbacks arrive wrapped in a SAXException, so they
			// are unwrapped and rethrown as they were.
			if (e.getException() instanceof MIRException)
				throw (MIRException) e.getException();
			throw new MIRException(e);
		}
		// root is still null if the document had no object element in the MIR namespace, or if the
		// root element was filtered out.
		if (this.root==null) throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		return root;
	}
	
	/**
	 * Helper method to get a position for error messages
	 */
	private String getPosition() {
		// Until the parser supplies a locator, error positions are empty.
		if (this.xmlLocator==null) return "";
		return xmlLocator.getLineNumber()+":"+xmlLocator.getColumnNumber(); 
	}
	
	/**
	 * @see org.xml.sax.helpers.DefaultHandler#setDocumentLocator(org.xml.sax.Locator)
	 */
	public void setDocumentLocator(Locator locator) {
		this.xmlLocator=locator;
	}
	
	/**
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(String,String,String,Attributes)
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Reset character buffer
		currentElementValue="";

		// Ignore anything else than the MIR namespace
		if (uri!=XmlUtil.NS_MIR.getUri()) return;
		
		// Ignore the entire subtree if it is filtered out
		if (skipCount>0) {
			// Only elements with the skipped name change the depth. Other elements inside the
			// subtree are ignored here, and their end tags are ignored in endElement.
			if (skipUntil.equals(localName)) skipCount++; 
			return;
		}
		
		try {
			
			// Get parent
			Object parent=null;
			// A null placeholder on top of the stack also leaves no parent, so the element is
			// handled like a top-level object.
			if (!(objectStack.isEmpty())) parent=objectStack.peek();
			
			// Get link from parent to object
			MIRMetaLink link=null;
			if (parent!=null) {
				// The link is resolved before the filter check, so an unknown link name fails the
				// read even for an element whose type would be filtered out.
				link=getLink(getObjectType(parent),localName);
			}

			// Get object and process
			Object newObject=null;
						
			// Get xsi:type
			short objectType=getXsiType(attributes);
			
			// Handle filtered objects
			if (filter!=null && !filter[objectType]) {
				// Skip subtree until the end tag is found
				skipCount++; 
				// This element's own name starts the count at 1. Its matching end tag brings it
				// back to 0 without popping the stack, since nothing was pushed.
				skipUntil=localName;				
				return;
			}

			// Process non-overridable objects and links
			if (link==null || link.getType()==MIRMetaLink.COMPOSITION) {
				
				// Handle href
				if (getHref(attributes)!=null) {
					// Just ignore the element itself, otherwise its attributes would cause errors
					objectStack.push(null);
					// The placeholder keeps the stack balanced with the pop in endElement.
					return;
				}
				else {
					// Process object
					newObject=processObject(getXmiId(attributes),objectType);
					
					// Detect an object of an unexpected type
					checkObjectType(newObject,objectType);
					
					// Update root if root is null
					if (root==null) root=newObject;
					
					// Update attributes
					MIRMetaClass mc=MIRMetaClass.getByElementType(getObjectType(newObject));
					for (byte a=0; a<mc.getAttributeCount(); a++) {
						MIRMetaAttribute attribute=mc.getAttribute(a);
						// Attribute 251 is read only when importObjectId is set. Attribute 252 is
						// never read here. Attribute 174 is skipped for objects of type 71.
						if ((importObjectId || attribute.getID()!=251) &&
							attribute.getID()!=252 &&
							(getObjectType(newObject)!=71 || attribute.getID()!=174))
							processAttribute(newObject, attribute, getAttributeValue(attribute,attributes));
					}
										
					// Process link to the objects
					if (link!=null) {
						// Only nested objects are linked, because the root has no parent.
						processLink(parent,link,newObject);
					}
				}
			}
			else if (link.getType()==MIRMetaLink.REFERENCE) {
				// Process overridable objects and links
				ObjectIdentifier href=getHref(attributes);
				// For link type 0 the element defines no object. It only refers to existing ones,
				// by href or by idref.
				if (href!=null) {
					// Get object from href
					newObject=processHrefObject(href,objectType);
					
					// Detect an object of an unexpected type
					checkObjectType(newObject,objectType);
					
					// Process link to the object
					processLink(parent,link,newObject);
				}
				else {
					// Get xmi id that can be one or more ids
					ObjectIdentifier[] ref=getXmiIdRef(attributes);
					// A comma-separated idref produces one link per id. newObject is left as the
					// last one and is the value pushed.
					for (int n=0; n<ref.length; n++) {
						// Get existing object
						newObject=getObjectById(ref[n],objectType);
					
						// Detect an object of an unexpected type
						checkObjectType(newObject,objectType);
						
						// Process link to the object 
						processLink(parent,link,newObject);
					}
				}
			}

			// Push object on the stack
			objectStack.push(newObject);			
		}
		catch (MIRException e) {
			// SAX callbacks can only throw SAXException. read unwraps this again.
			throw new SAXException(e);
		}
	}
	
	/**
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[],int,int)
	 */
	public void characters (char ch[], int start, int length) throws SAXException {
		// The parser may deliver text in several chunks, so the chunks are appended. startElement
		// resets the buffer.
		currentElementValue+=new String(ch,start,length);
	}


	/**
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(String,String,String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Check version
		if (uri==XmlUtil.NS_XMI.getUri() && localName=="version" && (currentElementValue==null || !currentElementValue.equals(version)))
			throw new SAXException(XSER.XMI_VERSION_MISMATCH.getMessage(version,currentElementValue));

		// Ignore anything else than the MIR namespace
		if (uri!=XmlUtil.NS_MIR.getUri()) return;
		
		// Decrease counter, ignore the entire subtree if it is filtered out
		if (skipCount>0) {
			// Mirrors the counting in startElement. Skipped elements were never pushed, so nothing
			// is popped.
			if (skipUntil.equals(localName)) skipCount--;
			return;
		}
		
		// Remove object from the stack
		objectStack.pop();
	}
	
	/**
	 * Check object type to detect possible errors in compatibility; an exception is thrown
	 * instead of reading the object with a wrong type.
	 * 
	 * @param object
	 * @param objectType
	 * @throws MIRException
	 */
	private void checkObjectType(Object object,short objectType) throws MIRException {
		short objectActualType=getObjectType(object);
		if (objectActualType!=objectType)
			throw new MIRException(XSER.OBJECT_TYPE_MISMATCH.getMessage(MIRElementType.getName(objectActualType),MIRElementType.getName(objectType)));
	}
	
	/**
	 * Get xmi id
	 * 
	 * @param attributes
	 * @return
	 * @throws MIRException
	 */
	private ObjectIdentifier getXmiId(Attributes attributes) throws MIRException {
		// Get parameter value
		String ref=attributes.getValue(XmlUtil.NS_XMI.getUri(),"id");
		// An object element without an xmi:id makes the input not a mix file.
		if (ref==null) throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		
		// Ids are scoped by the model id taken from the file name.
		return new ObjectIdentifier(this.modelId, MIRMixIdMap.normalizeObjectId(ref));
	}

	/**
	 * Get xmi id reference, there can be multiple id values separated by a comma
	 * 
	 * @param attributes
	 * @return
	 * @throws MIRException
	 */
	private ObjectIdentifier[] getXmiIdRef(Attributes attributes) throws MIRException {
		// Get parameter value
		String ref=attributes.getValue(XmlUtil.NS_XMI.getUri(),"idref");
		// An empty idref attribute counts the same as a missing one.
		if (ref==null || ref.length()==0) throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		
		// Split to parts separated by a comma if present
		String[] ids=ref.split(",");
		// String.split drops trailing empty parts, so an idref of just "," yields zero parts and
		// is caught here.
		if (ids==null || ids.length==0) throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		
		// Convert parts to parameters
		ObjectIdentifier[] result=new ObjectIdentifier[ids.length];
		for (int n=0; n<ids.length; n++) {
			result[n]=new ObjectIdentifier(this.modelId, MIRMixIdMap.normalizeObjectId(ids[n]));
		}
		
		// Return parameters
		return result;
	}
	
	/**
	 * Get href
	 * 
	 * @param attributes
	 * @return
	 * @throws MIRException
	 */
	private ObjectIdentifier getHref(Attributes attributes) throws MIRException {
		// Get parameter value
		return MIRMixIdMap.parseHref(attributes.getValue(XmlUtil.NS_XMI.getUri(),"href"));
	}

	/**
	 * Get xsi type 
	 * @param attributes
	 * @return
	 * @throws MIRException
	 */
	private short getXsiType(Attributes attributes) throws MIRException {
		// Get parameter value
		String ref = attributes.getValue(XmlUtil.NS_XMLNS_XSI.getUri(),"type");
		if (ref==null) throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		
		// Get code
		Short code= xsiTypes.get(ref);
		// This also covers abstract classes, which have no entry.
		if (code==null) throw new MIRException(XSER.XML_UNKNOWN_CHILD_CLASS_TYPE.getMessage(getPosition(),ref));

		return code.shortValue();
	}
	
	/**
	 * Get attribute value
	 *  
	 * @param attribute
	 * @param attributes
	 * @return
	 * @throws MIRException
	 */
	private Object getAttributeValue(MIRMetaAttribute attribute,Attributes attributes) throws MIRException {
		// Get parameter value
		String value=attributes.getValue("",attribute.getName());
		// The attribute is looked up by name first, then as "_" plus the ID, for example "_430".
		if (value==null) {
			// Try _ followed by attribute id
			value=attributes.getValue("","_"+attribute.getID());
			// If the attribute is absent under both names, the metamodel default is used.
			if (value==null) return attribute.getDefaultValue();
		}

		// Values are upgraded before conversion, so older spellings still parse.
		return attribute.getValueFromString(upgradeValue(attribute,value),true);
	}
	
	/**
	 * Get link
	 * 
	 * @param objectType
	 * @param linkName
	 * @return
	 * @throws MIRException
	 */
	private MIRMetaLink getLink(short objectType, String linkName) throws MIRException {
		// Get link type
		Short linkType=null;
		// An element type with no metaclass fails here, before the link table is indexed.
		if (MIRMetaClass.getByElementType(objectType)==null) {
			throw new MIRException(XSER.XML_UNKNOWN_META_LINK.getMessage(getPosition(),linkName));
		}
		else {
			linkType=linkTypes[objectType].get(linkName);
		}
		
		// Get link
		MIRMetaLink link=MIRMetaLink.getByAssociationType(linkType!=null?linkType.shortValue():(short) -1);
		if (link==null) {
			throw new MIRException(XSER.XML_UNKNOWN_META_LINK.getMessage(getPosition(),linkName));
		}
		return link;
	}

	/**
	 * Helper method to upgrade XMI value to current value and keep compatibility
	 */
	private String upgradeValue(MIRMetaAttribute attribute,String value) {
		// For attribute 430, older symbolic names become numeric strings. Code 8 has no name.
		if (attribute.getID()==430) {
			if (value.equals("AUTO")) return "0";
			if (value.equals("RELATIONAL")) return "1";
			if (value.equals("FLAT_FILE")) return "2";
			if (value.equals("DIMENSIONAL")) return "3";
			if (value.equals("DIMENSIONAL_CASE_INSENSITIVE")) return "4";
			if (value.equals("NAMESPACE")) return "5";
			if (value.equals("NATIVE_ID")) return "6";
			if (value.equals("REPORT_BY_NAME")) return "7";
			if (value.equals("MATCHING_RULE_SAPBW_DATA_SOURCE")) return "9"; // Mind the gap, 8 is not used
		} else if (attribute.getID()==312) {
			// For attribute 312, two old values are renamed.
			if (value.equals("ACCEPTED")) return "REVIEWED";
			if (value.equals("STANDARD")) return "APPROVED";
		} else if (attribute.getID()==140) {
			// For attribute 140, these four values are all read as DI_MODEL.
			if (value.equals("TRANSFORMATION_TASK_MODEL") || value.equals("ACTIVITY_MODEL") || value.equals("PARAMETER_MODEL") || value.equals("QUERY_MAPPING")) {
				return "DI_MODEL";
			}
		}		
		return value;
	}
	
	/**
	 * Check whether the reference points to external component
	 */
	protected boolean isExternalReference(String ref) {
		// Only references containing "#_" are treated as MIR ids
		if (ref.indexOf("#_") == -1) return false;
		
		// External references are exactly those that do NOT start with the current model ID.
		return ! ref.startsWith(modelId + "#_");
	}
		
	/**
	 * Get the type of given object.
	 */
	protected abstract short getObjectType(Object object) throws MIRException;
	
	/**
	 * Get object by id.
	 */
	protected abstract Object getObjectById(ObjectIdentifier id,short objectType) throws MIRException;

	/**
	 * Process object, called for an object enclosed by a link or at the root.
	 */
	protected abstract Object processObject(ObjectIdentifier id,short objectType) throws MIRException;
	
	/**
	 * Get object from href.
	 */
	protected abstract Object processHrefObject(ObjectIdentifier id,short objectType) throws MIRException;
	
	/**
	 * Process link depending on link type.
	 * 
	 */
	protected abstract void processLink(Object from,MIRMetaLink link,Object to) throws MIRException;
	
	/**
	 * Process attribute value of an object.
	 *
	 */
	protected abstract void processAttribute(Object object, MIRMetaAttribute attribute, Object value) throws MIRException;
	
}
