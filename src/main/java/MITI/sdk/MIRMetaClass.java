package MITI.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Meta class of a model class: element type, name, parent, and the attributes and links it declares
 * or inherits. Every meta class registers itself by element type when it is built.
 */
public class MIRMetaClass
{
	public static final int MAX_ELEMENT_TYPE = 350;
	private static final MIRMetaClass[] registry = new MIRMetaClass[MAX_ELEMENT_TYPE];

	private final MIRMetaClass parent;
	private final short id;
	private final String name;
	private final boolean isAbstract;
	private final List<MIRMetaAttribute> ownAttributes = new ArrayList<MIRMetaAttribute>();
	private final List<MIRMetaLink> ownLinks = new ArrayList<MIRMetaLink>();
	private List<MIRMetaAttribute> attributes;
	private List<MIRMetaLink> links;

	public MIRMetaClass(MIRMetaClass parent, short id, String name, boolean isAbstract)
	{
		this.parent = parent;
		this.id = id;
		this.name = name;
		this.isAbstract = isAbstract;
		if (id >= 0 && id < MAX_ELEMENT_TYPE)
			registry[id] = this;
	}

	/** The meta class of an element type, or null when the type is unknown. All model classes are loaded first. */
	public static MIRMetaClass getByElementType(short elementType)
	{
		MIRAllClasses.init();
		if (elementType < 0 || elementType >= MAX_ELEMENT_TYPE)
			return null;
		return registry[elementType];
	}

	/** The meta class of a class name (with or without the MIR prefix), or null. */
	public static MIRMetaClass getByName(String name)
	{
		MIRAllClasses.init();
		if (name == null) return null;
		if (name.startsWith("MIR")) name = name.substring(3);
		for (MIRMetaClass mc : registry)
			if (mc != null && mc.name.equals(name))
				return mc;
		return null;
	}

	synchronized void addAttribute(MIRMetaAttribute attribute)
	{
		ownAttributes.add(attribute);
		attributes = null;
	}

	synchronized void addLink(MIRMetaLink link)
	{
		ownLinks.add(link);
		links = null;
	}

	public MIRMetaClass getParent() { return parent; }
	public short getID() { return id; }
	public String getName() { return name; }
	public boolean isAbstract() { return isAbstract; }

	public boolean isSubClassOf(short type)
	{
		for (MIRMetaClass mc = this; mc != null; mc = mc.parent)
			if (mc.id == type)
				return true;
		return false;
	}

	public boolean isSubClassOf(MIRMetaClass other)
	{
		return other != null && isSubClassOf(other.id);
	}

	/** Attributes of this class, inherited ones first. */
	public synchronized List<MIRMetaAttribute> getAttributes()
	{
		if (attributes == null)
		{
			List<MIRMetaAttribute> list = new ArrayList<MIRMetaAttribute>();
			if (parent != null) list.addAll(parent.getAttributes());
			list.addAll(ownAttributes);
			attributes = Collections.unmodifiableList(list);
		}
		return attributes;
	}

	/** Links of this class, inherited ones first; a link redeclared under the same name replaces the inherited one. */
	public synchronized List<MIRMetaLink> getLinks()
	{
		if (links == null)
		{
			List<MIRMetaLink> list = new ArrayList<MIRMetaLink>();
			if (parent != null) list.addAll(parent.getLinks());
			for (MIRMetaLink link : ownLinks)
			{
				for (int i = 0; i < list.size(); i++)
					if (list.get(i).getName().equals(link.getName()))
					{
						list.remove(i);
						break;
					}
				list.add(link);
			}
			links = Collections.unmodifiableList(list);
		}
		return links;
	}

	public List<MIRMetaAttribute> getOwnAttributes() { return Collections.unmodifiableList(ownAttributes); }
	public List<MIRMetaLink> getOwnLinks() { return Collections.unmodifiableList(ownLinks); }

	public byte getAttributeCount() { return (byte) getAttributes().size(); }
	public MIRMetaAttribute getAttribute(byte index) { return getAttributes().get(index); }
	public byte getLinkCount() { return (byte) getLinks().size(); }
	public MIRMetaLink getLink(byte index) { return getLinks().get(index); }

	public MIRMetaAttribute getAttribute(String attributeName)
	{
		for (MIRMetaAttribute a : getAttributes())
			if (a.getName().equals(attributeName))
				return a;
		return null;
	}

	public MIRMetaLink getLink(String linkName)
	{
		for (MIRMetaLink l : getLinks())
			if (l.getName().equals(linkName))
				return l;
		return null;
	}

	@Override
	public String toString() { return name + "(" + id + ")"; }
}
