/*
 * A connection package that may hang under one store connection and owns a set of classifiers,
 * with every link kept in both directions: adding sets the collection entry and the other object's
 * back-reference together, and removing clears both. The classifier collection is created only on
 * first add and set back to null when it empties, so every reader treats a null field as "no
 * classifiers". The store-connection link also governs naming, because the package's name must
 * stay unique among that store connection's packages when linking, validating and renaming. When
 * linked, the store connection is reported as the parent.
 */
package MITI.sdk;

import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

@SuppressWarnings( "serial" )
public class MIRConnectionPackage
  extends MITI.sdk.MIRDataPackage
{
  public MIRConnectionPackage()
  {
  }

  public MIRConnectionPackage( MIRConnectionPackage mircp )
  {
    setFrom( mircp );
  }

  public Object clone()
  {
    return new MIRConnectionPackage( this );
  }

  public short getElementType()
  {
    return 215;
  }

  public MIRObject getParent()
  {
    // A linked store connection takes precedence over whatever parent the superclass would report.
    if( hasStoreConnection != null )
      return hasStoreConnection;
    return super.getParent();
  }

  public int getParentCount()
  {
    // Adds one for the store connection on top of the superclass count, so a linked package whose
    // superclass also reports one parent returns 2.
    return ( hasStoreConnection != null ? 1 : 0 ) + super.getParentCount();
  }

  //--- Link Classifier ---
  //
  protected transient MIRObjectCollection<MIRClassifier> classifiers = null;

  protected MIRObjectCollection<MIRClassifier> getClassifierCollection()
  {
    // Creates the collection lazily and stores it, so later adds reuse it; the read-only methods
    // below use the field directly and never create it.
    classifiers = MIRObjectCollections.get( classifiers, MIRSdkCollection.Type.OBJECT );
    return classifiers;
  }

  public java.util.SortedSet<MIRClassifier> getClassifiers()
  {
    return MIRObjectCollections.sortedSet( classifiers );
  }

  public final void addClassifier( MIRClassifier classifier )
  {
    if( classifier == null )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage( "ConnectionPackage", "Classifier" ) );
    if( classifier._equals( this ) )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage( "ConnectionPackage", "Classifier" ) );
    // A classifier can belong to only one connection package, so it must be removed from its
    // current one before it can be added here.
    if( classifier.hasConnectionPackage != null )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage( "Classifier", "ConnectionPackage" ) );
    // A null collection cannot hold the classifier, so the duplicate check is skipped until the
    // first add creates it.
    if( classifiers != null && classifiers.contains( classifier ) )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage( "ConnectionPackage", "Classifier" ) );

    getClassifierCollection().add( classifier );
    // Setting the back-reference right after the add keeps containsClassifier and the classifier's
    // own link in agreement.
    classifier.hasConnectionPackage = this;
  }

  public final int getClassifierCount()
  {
    return ( classifiers != null ? classifiers.size() : 0 );
  }

  public final boolean containsClassifier( MIRClassifier classifier )
  {
    return( classifier != null && classifiers != null ? classifiers.contains( classifier ) : false );
  }

  public final MIRClassifier getClassifier( String name )
  {
    return( classifiers != null ? classifiers.get( name ) : null );
  }

  public final java.util.Iterator<MIRClassifier> getClassifierIterator()
  {
    if( classifiers != null )
      return classifiers.iterator();
    else
      return MIRObjectCollections.<MIRClassifier>emptySet().iterator();
  }

  public final boolean removeClassifier( MIRClassifier classifier )
  {
    if( classifier != null && classifiers != null && classifiers.remove( classifier ) )
    {
      classifier.hasConnectionPackage = null;
      // Dropping the empty collection keeps the rule that an empty link is stored as null.
      if( classifiers.isEmpty() )
        classifiers = null;
      return true;
    }
    return false;
  }

  public final void removeClassifiers()
  {
    if( classifiers != null )
    {
      // Each back-reference is cleared before the collection is dropped; otherwise the classifiers
      // would still look linked and adding them elsewhere would fail with ALREADY_LINKED.
      java.util.Iterator it = classifiers.iterator();
      while( it.hasNext() )
        ((MIRClassifier)it.next()).hasConnectionPackage = null;
      classifiers = null;
    }
  }

  //--- Link StoreConnection ---
  //
  protected transient MIRStoreConnection hasStoreConnection = null;

  public final void addStoreConnection( MIRStoreConnection storeConnection )
  {
    if( storeConnection == null )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage( "ConnectionPackage", "StoreConnection" ) );
    if( storeConnection._equals( this ) )
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage( "ConnectionPackage", "StoreConnection" ) );
    if( this.hasStoreConnection != null )
    {
      // The same store connection gives CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED;
      // both mean removeStoreConnection must come first.
      if( this.hasStoreConnection._equals( storeConnection ) )
        throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage( "ConnectionPackage", "StoreConnection" ) );
      throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage( "ConnectionPackage", "StoreConnection" ) );
      }
    // With no packages yet on the store connection there is nothing to collide with, so the name
    // check runs only when its collection exists.
    if( storeConnection.connectionPackages != null )
      if( !storeConnection._allowName( storeConnection.connectionPackages, this ) )
        throw new IllegalArgumentException( MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage( "StoreConnection", storeConnection.getPath(), "ConnectionPackage", "Object", getName() ) );

    this.hasStoreConnection = storeConnection;
    storeConnection.getConnectionPackageCollection().add( this );
  }

  public final MIRStoreConnection getStoreConnection()
  {
    return hasStoreConnection;
  }

  public final boolean removeStoreConnection()
  {
    if( hasStoreConnection != null )
    {
      // The store connection's collection is non-null here because addStoreConnection always adds
      // this package to it when setting the link.
      hasStoreConnection.connectionPackages.remove( this );
      if( hasStoreConnection.connectionPackages.isEmpty() )
        hasStoreConnection.connectionPackages = null;
      hasStoreConnection = null;
      return true;
    }
    return false;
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
      metaClass = new MIRMetaClass( MIRDataPackage.staticGetMetaClass(), (short) 215, "ConnectionPackage", false );
      new MIRMetaLink( metaClass, (short) 633, "Classifier", false, (byte) 1, (short) 75, (short) 634 );
      new MIRMetaLink( metaClass, (short) 792, "StoreConnection", true, (byte) 2, (short) 216, (short) 791 );
    }
    return metaClass;
  }

  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }

  protected boolean _isValidName()
  {
    // A name is invalid if it clashes with another package under the same store connection, before
    // any superclass rule is applied.
    if( ( hasStoreConnection != null ) && ( !hasStoreConnection._allowName( hasStoreConnection.connectionPackages, this ) ) )
      return false;
    return super._isValidName();
  }

  protected void _rename( String name )
  {
    // The owner's collection is updated first, before the superclass changes the name on this
    // object.
    if( hasStoreConnection != null )
      hasStoreConnection.connectionPackages.rename( this, name );
    super._rename( name );
  }
}
