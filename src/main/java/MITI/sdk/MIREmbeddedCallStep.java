/*
 * Models an activity step that owns a set of MIRParameterDefinition objects whose names must not
 * collide within the step. Each definition belongs to at most one step: adding sets its
 * hasEmbeddedCallStep field and removing clears it, so both sides stay in agreement. The two add
 * methods differ only on a name clash: addParameterDefinition throws, while
 * addParameterDefinitionUniqueName renames the incoming definition and reports that it did. The
 * collection is created lazily as a NAME-type collection and set back to null when emptied.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIREmbeddedCallStep
extends MIRActivityStep {

  public MIREmbeddedCallStep() {
  }

  public MIREmbeddedCallStep(MIREmbeddedCallStep asource) {
    setFrom(asource);
  }

  public Object clone() {
    return new MIREmbeddedCallStep(this);
  }

  public short getElementType() {
    return(313);
  }

  /**
   * Null until the first add and reset to null after the last removal, so every reader checks for
   * null.
   */
  protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null;

  protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection() {
    this.parameterDefinitions = MIRObjectCollections.get(this.parameterDefinitions,MIRSdkCollection.Type.NAME);
    return(this.parameterDefinitions);
  }

  public SortedSet<MIRParameterDefinition> getParameterDefinitions() {
    return(MIRObjectCollections.sortedSet(this.parameterDefinitions));
  }

  /**
   * Checks run in order: null, self, owned by any step, already in this step, then name clash.
   * While the collection is null the last two cannot fail, so the first unowned definition is
   * accepted.
   */
  public final void addParameterDefinition(MIRParameterDefinition areferenced) {
    if (areferenced == null)
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedCallStep","ParameterDefinition")));
    if (areferenced._equals(this))
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedCallStep","ParameterDefinition")));
    if (areferenced.hasEmbeddedCallStep != null)
      throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition","EmbeddedCallStep")));
    if (parameterDefinitions != null) {
      if (parameterDefinitions.contains(areferenced))
        throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedCallStep","ParameterDefinition")));
      if (this._allowName(parameterDefinitions,areferenced) == false)
        throw(new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("EmbeddedCallStep",this.getPath(),"ParameterDefinition","Name",areferenced.getPath())));
    }
    this.getParameterDefinitionCollection().add(areferenced);
    areferenced.hasEmbeddedCallStep = this;
  }

  /**
   * Passes '/' as the replacement character handed on to _setUniqueName.
   */
  public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition areferenced) {
    return(addParameterDefinitionUniqueName(areferenced,'/'));
  }

  /**
   * On a clash the definition is renamed through _rename with the name _setUniqueName computes,
   * before it is added, so it enters the collection under its new name; returns true only when
   * that rename happened.
   */
  public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition areferenced,char areplacement) {
    if (areferenced == null)
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("EmbeddedCallStep","ParameterDefinition")));
    if (areferenced._equals(this))
      throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("EmbeddedCallStep","ParameterDefinition")));
    if (areferenced.hasEmbeddedCallStep != null)
      throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ParameterDefinition","EmbeddedCallStep")));
    boolean result = false;
    if (parameterDefinitions != null) {
      if (parameterDefinitions.contains(areferenced))
        throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("EmbeddedCallStep","ParameterDefinition")));
      if (this._allowName(parameterDefinitions,areferenced) == false) {
        areferenced._rename(areferenced._setUniqueName(parameterDefinitions,areplacement));
        result = true;
      }
    }
    this.getParameterDefinitionCollection().add(areferenced);
    areferenced.hasEmbeddedCallStep = this;
    return(result);
  }

  public final int getParameterDefinitionCount() {
    return((this.parameterDefinitions != null)? this.parameterDefinitions.size() : 0);
  }

  public final boolean containsParameterDefinition(MIRParameterDefinition areferenced) {
    return(((areferenced != null) && (this.parameterDefinitions != null))? this.parameterDefinitions.contains(areferenced) : false);
  }

  public final MIRParameterDefinition getParameterDefinition(String aname) {
    return((this.parameterDefinitions != null)? this.parameterDefinitions.get(aname) : null);
  }

  public final Iterator<MIRParameterDefinition> getParameterDefinitionIterator() {
    return((this.parameterDefinitions != null)? this.parameterDefinitions.iterator() : MIRObjectCollections.<MIRParameterDefinition>emptySet().iterator());
  }

  /**
   * The owner field is cleared only when the definition really was in this step's collection.
   */
  public final boolean removeParameterDefinition(MIRParameterDefinition areferenced) {
    if ((areferenced != null) && (this.parameterDefinitions != null) && (this.parameterDefinitions.remove(areferenced))) {
      areferenced.hasEmbeddedCallStep = null;
      if (this.parameterDefinitions.isEmpty()) this.parameterDefinitions = null;
      return(true);
    }
    return(false);
  }

  /**
   * Clears every definition's owner, then drops the collection in one step instead of removing
   * while iterating.
   */
  public final void removeParameterDefinitions() {
    if (this.parameterDefinitions != null) {
      for (MIRParameterDefinition i : this.parameterDefinitions) i.hasEmbeddedCallStep = null;
      this.parameterDefinitions = null;
    }
  }

  private static MIRMetaClass metaClass = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    if (metaClass == null) {
      // Registers type code 313 under the MIRActivityStep meta class with its single
      // ParameterDefinition link.
      metaClass = new MIRMetaClass(MIRActivityStep.staticGetMetaClass(),(short)(313),"EmbeddedCallStep",false);
      new MIRMetaLink(metaClass,(short)(923),"ParameterDefinition",false,(byte)(3),(short)(304),(short)(924));
    }
    return(metaClass);
  }

  public MIRMetaClass getMetaClass() {
    return(staticGetMetaClass());
  }

}
