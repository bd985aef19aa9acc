/*
 * A container step that owns named child activity steps, each pointing back to it through
 * hasContainerStep. Two add paths exist: addActivityStep rejects a child whose name clashes with a
 * sibling, while addActivityStepUniqueName renames the child to a unique name and reports whether
 * it did. Both paths check the same null, self, already-linked and duplicate rules before linking
 * both sides. The child collection is created on the first add and set back to null once it
 * empties, so readers treat null as no children.
 */
package MITI.sdk;

import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

@SuppressWarnings( "serial" )
public class MIRContainerStep
  extends MITI.sdk.MIRActivityStep
{
  public MIRContainerStep()
  {
  }

  public MIRContainerStep( MIRContainerStep mircs )
  {
    setFrom( mircs );
  }

  public Object clone()
  {
    return new MIRContainerStep( this );
  }

  public short getElementType()
  {
    return 315;
  }

  //--- Link ActivityStep ---
  //
  protected transient MIRObjectCollection<MIRActivityStep> activitySteps = null;

  protected MIRObjectCollection<MIRActivityStep> getActivityStepCollection()
  {
    // Creates the collection lazily and stores it; the count, lookup and iterator methods read the
    // field directly and never create it.
    activitySteps = MIRObjectCollections.get( activitySteps, MIRSdkCollection.Type.NAME );
    return activitySteps;
  }

  public java.util.SortedSet<MIRActivityStep> getActivitySteps()
  {
    return MIRObjectCollections.sortedSet( activitySteps );
  }

  public final void addActivityStep( MIRActivityStep activityStep )
  {
    if( activityStep == null )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage( "ContainerStep", "ActivityStep" ) );
    if( activityStep._equals( this ) )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage( "ContainerStep", "ActivityStep" ) );
    // A step can sit in only one container, so it must be removed from its current one first.
    if( activityStep.hasContainerStep != null )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage( "ActivityStep", "ContainerStep" ) );
    // An empty container has no siblings, so the first child skips both the duplicate and the name
    // checks.
    if( activitySteps != null )
    {
      if( activitySteps.contains( activityStep ) )
        throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage( "ContainerStep", "ActivityStep" ) );
      // A clashing name fails with the container's path and the child's path in the message.
      if( !_allowName( activitySteps, activityStep ) )
        throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage( "ContainerStep", getPath(), "ActivityStep", "Name", activityStep.getPath() ) );
    }

    getActivityStepCollection().add( activityStep );
    activityStep.hasContainerStep = this;
  }

  public final boolean addActivityStepUniqueName( MIRActivityStep activityStep )
  {
    // Uses '/' as the replace character by default.
    return addActivityStepUniqueName( activityStep, '/' );
  }

  public final boolean addActivityStepUniqueName( MIRActivityStep activityStep, char replace )
  {
    if( activityStep == null )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage( "ContainerStep", "ActivityStep" ) );
    if( activityStep._equals( this ) )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage( "ContainerStep", "ActivityStep" ) );
    if( activityStep.hasContainerStep != null )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage( "ActivityStep", "ContainerStep" ) );

    // Stays false when the container is empty or the name is already free.
    boolean uniqueName = false;
    if( activitySteps != null )
    {
      if( activitySteps.contains( activityStep ) )
        throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage( "ContainerStep", "ActivityStep" ) );
      if( !_allowName( activitySteps, activityStep ) )
      {
        // The child is renamed before it is added, so the collection only ever holds the unique
        // name.
        activityStep._rename( activityStep._setUniqueName( activitySteps, replace ) );
        uniqueName = true;
      }
    }

    getActivityStepCollection().add( activityStep );
    activityStep.hasContainerStep = this;

    // For example, the first child added to an empty container always returns false.
    return uniqueName;
  }

  public final int getActivityStepCount()
  {
    return ( activitySteps != null ? activitySteps.size() : 0 );
  }

  public final boolean containsActivityStep( MIRActivityStep activityStep )
  {
    return( activityStep != null && activitySteps != null ? activitySteps.contains( activityStep ) : false );
  }

  public final MIRActivityStep getActivityStep( String name )
  {
    return( activitySteps != null ? activitySteps.get( name ) : null );
  }

  public final java.util.Iterator<MIRActivityStep> getActivityStepIterator()
  {
    if( activitySteps != null )
      return activitySteps.iterator();
    else
      return MIRObjectCollections.<MIRActivityStep>emptySet().iterator();
  }

  public final boolean removeActivityStep( MIRActivityStep activityStep )
  {
    if( activityStep != null && activitySteps != null && activitySteps.remove( activityStep ) )
    {
      activityStep.hasContainerStep = null;
      // Dropping the empty collection keeps the rule that an empty link is stored as null.
      if( activitySteps.isEmpty() )
        activitySteps = null;
      return true;
    }
    return false;
  }

  public final void removeActivitySteps()
  {
    if( activitySteps != null )
    {
      // Back-references are cleared first so the steps can be added to another container without
      // failing the ALREADY_LINKED check.
      java.util.Iterator it = activitySteps.iterator();
      while( it.hasNext() )
        ((MIRActivityStep)it.next()).hasContainerStep = null;
      activitySteps = null;
    }
  }

  /**
   * Built during class initialisation; the null check in staticGetMetaClass ensures it is built
   * only once.
   */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass()
  {
    if ( metaClass == null )
    {
      // The element type given here matches the value returned by getElementType.
      metaClass = new MIRMetaClass( MIRActivityStep.staticGetMetaClass(), (short) 315, "ContainerStep", false );
      new MIRMetaLink( metaClass, (short) 935, "ActivityStep", false, (byte) 3, (short) 297, (short) 934 );
    }
    return metaClass;
  }

  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }
}
