package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * <i>Class {@link MIRGlossaryContent} represents </i>
 * design documentation in a glossary-like organizational structure.
 *
 * @see     MIR_Object
 * @see     MIRMetaClass
 * @see     MIRMetaAttribute
 * @see     MIRMetaLink
 */
public class MIRGlossaryContent extends MIRStoreContent
{
  //-----------------------------------------------------------------------------
  // The constructors
  //-----------------------------------------------------------------------------

  /**
   * Creates a new, empty <i>GlossaryContent</i> object.
   */
  public MIRGlossaryContent()
   {
    }

  /**
   * Creates a new <i>GlossaryContent</i> object and sets its
   * containers and all its attributes and links from the specified object.
   *
   * @param   aGlossaryContent      the object to set from.
   *
   * @see     #setFrom(MIR_Object)
   */
  public MIRGlossaryContent(MIRGlossaryContent aGlossaryContent)
   {
    // Copies through the overridden setFrom, so Settings is copied along with the inherited state.
    setFrom(aGlossaryContent);
    }

  //-----------------------------------------------------------------------------
  // Copying and cloning
  //-----------------------------------------------------------------------------

  /**
   * Creates and returns a copy of this object.
   *
   * @return  the clone of this object.
   * @see     Object#clone()
   */
  @Override
  public Object clone()
   { return (new MIRGlossaryContent(this)); }

  //-----------------------------------------------------------------------------
  // Type of the object
  //-----------------------------------------------------------------------------

  /**
   * Returns the unique MIR class identifier of this object.
   *
   * @return  the MIR class identifier
   */
  @Override
  public short getElementType()
   { return (199); }

  //-----------------------------------------------------------------------------
  // Methods for copying and setting this object
  //-----------------------------------------------------------------------------

  @Override
  public void setFrom(MIR_Object anMIR_Object)
   {
    // Copies the inherited state first. Settings is copied only when the source reports
    // isInstanceOf 199, this class's element type; otherwise the current Settings value is kept.
    super.setFrom(anMIR_Object);
    if (anMIR_Object.isInstanceOf((short) 199))
     {
      // The cast is guarded by the isInstanceOf check above.
      setSettings(((MIRGlossaryContent)(anMIR_Object)).getSettings());
      }
    }

  public final boolean isSimilar(MIRGlossaryContent aGlossaryContent)
   {
    // A null argument gives false. aSettings is never null because setSettings maps null to an
    // empty string, so equals needs no null guard.
    if (aGlossaryContent == null)
      return (false);
    return (aSettings.equals(aGlossaryContent.aSettings) &&
            super.isSimilar(aGlossaryContent));
    }

  //-----------------------------------------------------------------------------
  // Attribute Settings
  //-----------------------------------------------------------------------------

   protected transient String aSettings    = "";      //  $NON-NLS-1$

  public final void setSettings(String theValue)
   {
    // Storing null as an empty string keeps aSettings non-null for isSimilar and for getSettings
    // callers.
    if (theValue == null)
      aSettings = "";                                                        //  $NON-NLS-1$
    else aSettings = theValue;
     }

  public final String getSettings()
   { return (aSettings); }

  //-----------------------------------------------------------------------------
  // Link DocumentedContent
  //-----------------------------------------------------------------------------

  protected
      transient MIRObjectCollection<MIRDocumentedContent> documentedContents = null;

  /**
   * This collection is typed OBJECT, not PHYSICAL_NAME, and the add method performs no name-clash
   * check.
   */
  protected MIRObjectCollection<MIRDocumentedContent> getDocumentedContentCollection ()
   {
    documentedContents =
    MIRObjectCollections.get(documentedContents,MIRSdkCollection.Type.OBJECT);
    return documentedContents;
    }


  /**
   * Returns a sorted set of references to the objects referenced
   * by the <i>DocumentedContent</i> Link.
   *
   * @return  the sorted set of the objects referenced.
   */
  public SortedSet<MIRDocumentedContent> getDocumentedContents()
   { return (MIRObjectCollections.sortedSet(documentedContents)); }

  /**
   * Adds a reference to the object passed as an argument to this
   * <i>GlossaryContent</i> object
   * through the <i>DocumentedContent</i> Link.
   *
   * @param   aDocumentedContent       the object referenced to add.
   * @throws  IllegalArgumentException.
   */
  public final void addDocumentedContent(MIRDocumentedContent aDocumentedContent)
   {
    // Checks run before any change: null, self, already linked to a glossary, then duplicate. A
    // documented content can belong to at most one GlossaryContent.
    if (aDocumentedContent == null)                                             //  $NON-NLS-1$
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryContent", //$NON-NLS-1$
                                                                           "DocumentedContent")); //$NON-NLS-1$
    if (aDocumentedContent._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryContent", //$NON-NLS-1$
                                                                           "DocumentedContent")); //$NON-NLS-1$
    if (aDocumentedContent.hasGlossaryContent != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DocumentedContent", //$NON-NLS-1$
                                                                          "GlossaryContent")); //$NON-NLS-1$
    if (documentedContents != null &&
        documentedContents.contains(aDocumentedContent))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryContent", //$NON-NLS-1$
                                                                            "DocumentedContent")); //$NON-NLS-1$
    // Adding the entry and setting the back reference must happen together; the remove methods
    // undo both.
    getDocumentedContentCollection().add(aDocumentedContent);

    aDocumentedContent.hasGlossaryContent = this;
    }

  public final int getDocumentedContentCount()
   {
    if (documentedContents != null)
      return (documentedContents.size());
    return (0);
    }

  public final boolean containsDocumentedContent(MIRDocumentedContent aDocumentedContent)
   {
    if (aDocumentedContent == null || documentedContents == null)
      return (false);
    return (documentedContents.contains(aDocumentedContent));
    }

  public final MIRDocumentedContent getDocumentedContent(String nameOrIdPath)
   {
    if (documentedContents != null)
      return (documentedContents.get(nameOrIdPath));
    return (null);
    }

  public final Iterator<MIRDocumentedContent> getDocumentedContentIterator()
   {
    if (documentedContents != null)
      return (documentedContents.iterator());
    return (MIRObjectCollections.<MIRDocumentedContent>emptySet().iterator());
    }

  public final boolean removeDocumentedContent(
                         MIRDocumentedContent aDocumentedContent)
   {
    // The back reference is cleared only on a real removal. An emptied collection goes back to
    // null so that the read methods keep returning 0, false, null or an empty iterator.
    if (aDocumentedContent != null &&
        documentedContents != null &&
        documentedContents.remove(aDocumentedContent))
     {
      aDocumentedContent.hasGlossaryContent = null;
      if (documentedContents.isEmpty())
        documentedContents = null;
      return (true);
      }
    return (false);
    }

  public final void removeDocumentedContents()
   {
    if (documentedContents != null)
     {
      // Clears every back reference before dropping the collection, so each documented content can
      // be linked again.
      Iterator itr = documentedContents.iterator(); while  (itr.hasNext())
       {
        MIRDocumentedContent aDocumentedContent =
                                 (MIRDocumentedContent)(itr.next());
        aDocumentedContent.hasGlossaryContent = null;
        }
      documentedContents = null;
      }
    }

  //-----------------------------------------------------------------------------
  // The MetaClass
  //-----------------------------------------------------------------------------

  private static MIRMetaClass ME = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass()
   {
    if (ME == null)
     {
      // The id 199 must match getElementType and the isInstanceOf test in setFrom.
      ME = new MIRMetaClass(MIRStoreContent.staticGetMetaClass(),
                            (short) 199,
                            "GlossaryContent", //$NON-NLS-1$
                            false);

      // The Settings default is an empty string, matching the field's initial value.
      new MIRMetaAttribute(ME,
                           (short) 498,
                           "Settings", //$NON-NLS-1$
                           "java.lang.String", //$NON-NLS-1$
                           null, "");                                           //$NON-NLS-1$

      new MIRMetaLink(ME,
                      (short) 1037,
                      "DocumentedContent", //$NON-NLS-1$
                      false, (byte) 1,
                      (short) 349,
                      (short) 1036);

      }
    return (ME);
    }

  @Override
  public MIRMetaClass getMetaClass()
   { return (staticGetMetaClass()); }

  //-----------------------------------------------------------------------------
  // END OF CLASS MIRGlossaryContent
  //-----------------------------------------------------------------------------
  }
