/*
 * Builds a store model from the collections, documents and features that a DatabaseImporter has
 * already read, then empties the importer's in-memory lists. importMetadata runs a fixed order:
 * the model and its connection properties, one schema per collection, one class per document
 * inside its collection's schema, and one attribute per feature inside its document's class. After
 * that come primary keys on simple _id fields, foreign keys for reference features, and
 * aggregation associations for embedded or array features. Each later step finds earlier results
 * by name (schema by collection name, class by document name, attribute by feature name), so the
 * steps cannot be reordered. The model, bridge and importer live in fields that importMetadata
 * sets and every helper reads.
 */
package MITI.bridges.mongodb.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.mongodb.Import.objects.ArrayFeature;
import MITI.bridges.mongodb.Import.objects.BaseFeature;
import MITI.bridges.mongodb.Import.objects.DbCollection;
import MITI.bridges.mongodb.Import.objects.DbDocument;
import MITI.bridges.mongodb.Import.objects.DbObject;
import MITI.bridges.mongodb.Import.objects.EmbeddedDocFeature;
import MITI.bridges.mongodb.Import.objects.RefDocFeature;
import MITI.bridges.mongodb.Import.objects.SimpleFeature;
import MITI.bridges.mongodb.Import.objects.Type;
import MITI.messages.MIRMongoDB.MBI_MONGODB;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

public class ModelProcessor {
    
    private static final String DEAFULT_MODEL_NAME = "Database";
    private static final String ID_COLUMN_NAME = "_id";
    
    /**
     * Model under construction; it is assigned in importMetadata before any helper runs, and every
     * lookup goes through it.
     */
    private MIRStoreModel model;
    /**
     * Stays null until importMetadata supplies it.
     */
    private ImportBridge bridge = null;
    /**
     * Source of the collections, documents and features; stays null until importMetadata supplies
     * it.
     */
    private DatabaseImporter db = null;
    
    private MIRStoreModel createModel(){
        // The SDK case-sensitivity switch is static and is set from the importer before any model
        // object is built.
        MIRObjectCollections.__setSdkCaseSensitive(db.isCaseSensitive());
        MIRStoreModel model = new MIRStoreModel();
        model.setSystemType(bridge.getSystemType());
        model.setSystemTypeOld(bridge.getSystemType());
        model.setComment(db.getDescription());
        model.setCreationTime(db.getDefaultDate());
        model.setModificationTime(db.getDefaultDate());

        String domainName = db.getDomainName();
        String hostName = db.getHostName();
        String dbName = db.getDbName(); 
        
        
        // Each of the three property types is fetched on the model whatever the value is. A value
        // is attached only when it is non-empty, so a null or empty domain, host or database name
        // leaves that property unset.
        MIRPropertyType type = MIRUdpLib.fetchPropertyType(model,
                (short) 2,
                "DB_DOMAIN", (byte) 0, "", "",
                "SQL_VARCHAR", true);
        if (domainName != null && domainName.length() > 0) {
            MIRUdpLib.setPropertyValue(type, domainName, model);
        }

        MIRPropertyType type1 = MIRUdpLib.fetchPropertyType(model,
                (short) 2,
                "HOST", (byte) 0, "", "",
                "SQL_VARCHAR", true);
        if (hostName != null && hostName.length() > 0) {
            MIRUdpLib.setPropertyValue(type1, hostName, model);
        }

        MIRPropertyType type2 = MIRUdpLib.fetchPropertyType(model,
                (short) 2,
                "DB_NAME", (byte) 0, "", "",
                "SQL_VARCHAR", true);
        if (dbName != null && dbName.length() > 0) {
            MIRUdpLib.setPropertyValue(type2, dbName, model);
        }
        
        // A null or empty database name falls back to DEAFULT_MODEL_NAME, so the model always ends
        // up with a name.
        if (dbName != null && !"".equals(dbName)){
            model.setName(dbName);            
        }
        else{
            model.setName(DEAFULT_MODEL_NAME);
        }
        
        model.setStoreType((byte) 0);
        
        return model;
    }
    
    /**
     * Returns null for a collection whose name createSchema never registered.
     */
    private MIRDataPackage getSchema(DbCollection collection){
        return model.getDataPackage(collection.getName());
    }
    
    /**
     * Reuses a schema already registered under the collection's name. Two collections with the
     * same name therefore share one schema, and only the first one's properties are copied onto
     * it.
     */
    private MIRDataPackage createSchema(DbCollection collection){
        
        MIRDataPackage schema = model.getDataPackage(collection.getName());
        
        if (schema == null){
            schema = new MIRDatabaseSchema();
            schema.setName(collection.getName());
            importObjectUDPS(collection, schema);
            model.addDataPackage(schema);
        }

        return schema;
    }
    
    /**
     * Returns null when the document's schema is missing or when its name resolves to something
     * other than a classifier.
     */
    private MIRClassifier getClassifier(DbDocument document){
        MIRDataPackage schema = getSchema(document.getCollection());
        if (schema != null){
            MIRNamespaceElement element = schema.getNamespaceElement(document.getName());
            if (element instanceof MIRClassifier){
                return (MIRClassifier) element;
            }   
        }
        return null;
    }
    
    private MIRClassifier createClassifier(DbDocument document) throws MIRException{
        
        // Without a schema for the document's collection, nothing is created and null is returned.
        MIRDataPackage schema = getSchema(document.getCollection());
        if (schema == null){
            return null;
        }
        
        MIRClassifier classifier = new MIRClass();
        ((MIRClass)classifier).setCppClassType((byte) 0);
        ((MIRClass)classifier).setCppPersistent(true);
        classifier.setName(document.getName());
        classifier.setComment(document.getComment());
        // The document id is kept in the description; getCandidateKey later finds a class's
        // primary key by comparing this description with a document id.
        classifier.setDescription(document.getId());
        if (document.getDocumentType() == DbDocument.DocumentType.IN_COLLECTION_DOC){
            classifier.setNativeType(DbDocument.DocumentType.IN_COLLECTION_DOC.name());
        }
        else{
            classifier.setNativeType(DbDocument.DocumentType.EMBEDDED_DOC.name());
        }
        
        importObjectUDPS(document, classifier);
        
        // A name collision makes the add fail. The clashing element is looked up locally first,
        // then among imported elements, and both names go into a MIRException that propagates out
        // of importMetadata.
        try{
            schema.addNamespaceElement(classifier);
        }
        catch (IllegalArgumentException e) {
            MIRNamespaceElement element = schema.getNamespaceElement(classifier.getName());
            if (element == null) element = schema.getImportedNamespaceElement(classifier.getName());
            throw new MIRException(duplicateNames(schema, element));
        }
        
        return classifier;
    }
    
    /**
     * Copies each user-defined property of the source onto the target, with the property type
     * keyed by the target's element type.
     */
    private void importObjectUDPS(DbObject source, MIRElement target) {
        for (Map.Entry<String, String> entry : source.getUDPs()) {
            String prop = entry.getKey();
            String value = entry.getValue();
            setProperty(model, target, target.getElementType(), prop, value);
        }
    }
    
    /**
     * Fetches the property type for this element type and key, then stores the value only when it
     * is non-null and non-empty.
     */
    void setProperty(MIRStoreModel model, MIRElement t, short elementType, String mdKey, String value) {
        MIRPropertyType property = MIRUdpLib.fetchPropertyType(model, elementType, mdKey, (byte) 0, "", "", "SQL_VARCHAR",true);

        if (value != null && value.length() > 0) {
            MIRUdpLib.setPropertyValue(property, value, t);
        }
    }
    
    private MIRFeature createFeature(BaseFeature dbFeature) throws MIRException {
        
        // Returns null when the owning document has no class, and also when the class rejects the
        // feature below.
        MIRClassifier classifier = getClassifier(dbFeature.getDbDocument());
        if (classifier == null){
            return null;
        }
        
        MIRStructuralFeature feature = null;
        
        // 13 = class, 25 = SQL view
        switch (classifier.getElementType()) {
            case 13:
                feature = new MIRAttribute();
                break;
            case 25:
                feature = new MIRSQLViewAttribute();
                break;
            default:
                feature = new MIRAttribute(); 
                break;         
        }
        
        feature.setName(dbFeature.getName());
        feature.setComment(dbFeature.getComment());
        feature.setInitialValue(dbFeature.getDefaultValue());
        
        // Narrowed to short, so a position above 32767 wraps to a negative number.
        feature.setPosition((short) dbFeature.getPosition());
        
        importObjectUDPS(dbFeature, feature);
        
        // Reference, embedded and array features are typed by the class of the document they point
        // to; every other feature gets a derived data type.
        DbDocument ref = getReferencedDbDocument(dbFeature);
        //Is not reference feature
        if (ref == null){
            MIRDerivedType derivedType = createType(dbFeature.getType());
            feature.addType(derivedType);
        }
        else{ // It was reference feature
            String typeName = ref.getName();
            // One class type per referenced document name is shared by every feature pointing to
            // it; the first such feature creates it and links it to the referenced class.
            MIRClassType classType = getClassType(typeName);
            if (classType != null){
                feature.addType(classType);
            }
            else{
                classType = new MIRClassType();
                classType.setName(typeName);
                // The cast holds because createClassifier only ever creates MIRClass instances.
                classType.addAssociatedClass((MIRClass) getClassifier(ref));
                model.addType(classType);
                feature.addType(classType);
            }
        }
        
        try {
            classifier.addFeature(feature);
        } catch (IllegalArgumentException e) {
            // the feature could not be added to the classifier, discard it
            feature.delete();
            feature = null;
        }
        
        // The default native type is applied only to features that were kept.
        if (feature != null && (feature.getNativeType() == null || feature.getNativeType().isEmpty())){
            feature.setNativeType("COLUMN");
        }

        return feature;
    } 
    
    /**
     * Linear scan of all model types; returns the first class type whose name is exactly equal, or
     * null.
     */
    private MIRClassType getClassType(String name){
        SortedSet<MIRType> types = (SortedSet<MIRType>) (SortedSet) model.getTypes();
        for (MIRType type : types) {
            if (type instanceof MIRClassType && type.getName().equals(name)) {
                return (MIRClassType) type;
            }
        }
        return null;
    }
    
    /**
     * Uses the importer's converter when there is one. Otherwise it builds an "undefined" derived
     * type that carries the raw name, size, scale and display name.
     */
    private MIRDerivedType createType(Type type ){
        
        String nativeDataType = type.getDisplayName();
        String typeName = type.getName();
        int length = type.getSize();
        int scale = type.getScale();
       
        MIRDerivedType derivedType = null;
        
        if (db.getTypeConverter() != null) {
            derivedType = db.getTypeConverter().getImportType(typeName, length, scale, nativeDataType);
            
            // When the plain name is not recognised, the name is parsed as an SQL type and
            // retried. Parsed length and scale replace the given ones only if positive, so a
            // parsed length of 0 keeps the feature's own size.
            if (MIRDataTypeConverter.isUndefined(derivedType)) {
                MIRDataTypeLib.MIRParsedType parsedType = MIRDataTypeLib.MIRParsedType.parseSqlType(typeName);
                length = parsedType.getIntLength() > 0 ? parsedType.getIntLength() : length;
                scale = parsedType.getIntScale() > 0 ? parsedType.getIntScale() : scale;
                derivedType = db.getTypeConverter().getImportType(parsedType.getTypeName(), length, scale, nativeDataType);
            }
        } else {
            derivedType = new MIRDerivedType();
            derivedType.setName(typeName);
            derivedType.setLength(length);
            derivedType.setScale(scale);
            derivedType.setDataType("undefined");
            derivedType.setNativeDataType(nativeDataType);
        }

        // An existing type with the same name and element type is reused only if its native type
        // matches ignoring case; otherwise the new type is added alongside it.
        MIRDerivedType existingDerivedType = (MIRDerivedType)
                MIRTypeLib.getType(this.model, derivedType.getName(), derivedType.getElementType());
        
        if (existingDerivedType == null) {
            createDerivedType(this.model, derivedType);
        } else {
            if (existingDerivedType.getNativeDataType().equalsIgnoreCase(nativeDataType)) {
                derivedType = existingDerivedType;
            } else {
                createDerivedType(this.model, derivedType);
            }
        }
        
        return derivedType;
    }

    /**
     * Links the derived type to the base type named by its data type's logical name, then
     * registers it on the model.
     */
    private void createDerivedType(MIRStoreModel model, MIRDerivedType derivedType) {
        derivedType.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(derivedType.getDataType())));
        this.model.addType(derivedType);
    }
    
    /**
     * Builds the name-collision message from each element's kind and name.
     */
    private static String duplicateNames(MIRElement element1, MIRElement element2) {
        return MBI_MONGODB.ERR_NAME_COLLISION.getMessage(getElementType(element1), element1.getName(), getElementType(element2), element2.getName());
    }
    
    /**
     * Prefers the element's native type, falling back to the SDK name of its element type when the
     * native type is empty.
     */
    private static String getElementType(MIRElement elem) {
        if (!elem.getNativeType().isEmpty()) {
            return elem.getNativeType();
        }
        
        return MIRElementType.getName(elem.getElementType());
    }
    
    /**
     * Empties the importer's collection, document and feature lists once the model holds
     * everything taken from them.
     */
    private void cleanUpInMemoryObjects(){
        db.clearCollections();
        db.clearDocuments();
        db.clearFeatures();
    }
    
    /**
     * Entry point that sets the bridge, importer and model fields every other method reads. If a
     * classifier name clash throws MIRException, the method exits before cleanUpInMemoryObjects,
     * so the importer's lists stay filled.
     */
    MIRStoreModel importMetadata(ImportBridge bridge, DatabaseImporter db) throws MIRException {
        
        this.bridge = bridge;
        this.db = db;
        
        MBI_MONGODB.MSG_SET_MODELPROP.log();
        this.model = createModel();
        
        MBI_MONGODB.MSG_CREATING_METAORIGIN.log();
        model.addMetadataOrigin(bridge.generateMetadataOrigin());
        
        MBI_MONGODB.MSG_CREATING_SCHEMAS.log(db.getCollections().size());
        // Schemas come first because createClassifier finds a document's schema by collection
        // name.
        for (DbCollection collection : db.getCollections()){
            createSchema(collection);
        }
        
        MBI_MONGODB.MSG_CREATING_CLASSFIERS.log(db.getDocuments().size());
        for (DbDocument document : db.getDocuments()){
            createClassifier(document);
        }
        
        MBI_MONGODB.MSG_CREATING_FEATURES.log(db.getFeatures().size());
        // Features come after all classifiers exist, so a reference feature can link to its target
        // class whatever the document order.
        for (BaseFeature feature : db.getFeatures()){
            createFeature(feature);
        }
        
        MBI_MONGODB.MSG_PROCESSING_RELATIONS.log();
        // Primary keys must precede foreign keys, which look up the referenced document's
        // candidate key.
        createPrimaryKeys();
        createForeignKeysForRefColumns();
        createAssociations();
        
        cleanUpInMemoryObjects();
        
        return model;
    }
    
    /**
     * Puts every association into one design package named after the model. Each embedded or array
     * feature with a referenced document yields an aggregation from its owning class (0..*) to the
     * referenced class (1, source role). The counter advances only when an association is made,
     * giving names such as Association[1]: Orders->Address.
     */
    private void createAssociations(){
        
        MIRDesignPackage designPackage = new MIRDesignPackage();
        model.addDesignPackage(designPackage);
        designPackage.setName(model.getName());
        designPackage.setNativeType("Internal Object");
        int id = 1;
        for (BaseFeature value : db.getFeatures()) {
            DbDocument refDoc = getRefDocumentOfEmbeddedStructure(value);
            if (refDoc != null) {
                
                MIRFeature memberFeature = getFeature(value);
                
                MIRAssociation association = new MIRAssociation();
                MIRAssociationRole compositeRole = new MIRAssociationRole();
                association.addAssociationRole(compositeRole);
                MIRClassifier sourceClassifier = memberFeature.getClassifier();
                compositeRole.addAssociatedClass((MIRClass) sourceClassifier);
                
                MIRAssociationRole memberRole = new MIRAssociationRole();
                association.addAssociationRole(memberRole);
                MIRClassifier refClassifier = getClassifier(refDoc);
                memberRole.addAssociatedClass((MIRClass) refClassifier);
                memberRole.setSource(true);
                memberRole.setMultiplicity("1");
                compositeRole.setMultiplicity("0..*");
                
                association.setAggregation(true);
                association.setName("Association[" + id + "]: " + sourceClassifier.getName() + "->" + refClassifier.getName());
                
                designPackage.addNamespaceElement(association);
                
                id++;
            }
        }
    }
    
    /**
     * Reference features are left out here; createForeignKeysForRefColumns turns those into
     * foreign keys instead.
     */
    private DbDocument getRefDocumentOfEmbeddedStructure(BaseFeature value){
        if (value != null) {
            if (value instanceof ArrayFeature) {
                return ((ArrayFeature) value).getReferencedDbDocument();

            } else if (value instanceof EmbeddedDocFeature) {
                return ((EmbeddedDocFeature) value).getDbEmbeddedDocument();

            }
        }
        return null;
    }
    
    /**
     * For each reference feature whose target document resolves, builds a foreign key on the
     * referencing class that points at the target's candidate key. It also maps the target's _id
     * attribute to the referencing attribute; a feature customer pointing to document Customer
     * yields "FK customer on Customer".
     */
    private void createForeignKeysForRefColumns(){
        for (BaseFeature value : db.getFeatures()) {
            //Is reference feature
            if (value instanceof RefDocFeature) {
                DbDocument refDoc = ((RefDocFeature) value).getReferencedDbDocument(db.getDocuments());
                if (refDoc != null) {
                    MIRClass rClass = (MIRClass) getFeature(value).getClassifier();
                    MIRAttribute attr = getAttribute(value);
                    MIRCandidateKey pk = getCandidateKey(refDoc);
                    MIRAttribute attr2 = (MIRAttribute) getIdFeature(refDoc);
                    
                    MIRForeignKey fk = new MIRForeignKey();
                    fk.setName("FK " + value.getName() + " on " + refDoc.getName());
                    fk.addCandidateKey(pk);
                    fk.addAssociatedClass(rClass);
                    fk.addAttribute(attr);

                    MIRAssociationRoleNameMap arnm = new MIRAssociationRoleNameMap();
                    arnm.addSourceAttribute(attr2);
                    arnm.addDestinationAttribute(attr);
                    fk.addAssociationRoleNameMap(arnm);
                }
            }
        }
    }
    
    /**
     * Finds the attribute named _id on the document's class, or null when the class is missing.
     */
    private MIRFeature getIdFeature(DbDocument doc){
        MIRClassifier classifier = getClassifier(doc);
        if (classifier != null){
            return classifier.getFeature(ID_COLUMN_NAME);
        }
        return null;
    }
    
    /**
     * Collects every candidate key in the model on each call and returns the first whose class
     * description equals the document id that createClassifier stored there, or null.
     */
    private MIRCandidateKey getCandidateKey(DbDocument doc){
        
        // 21 = candidate key
        Set<MIRCandidateKey> candidateKeys = (Set<MIRCandidateKey>) (Set) new ObjectCollector(new short[]{21}).collect(model);

        for (MIRCandidateKey key : candidateKeys){
            if (key.getAssociatedClass().getDescription() != null && 
                    key.getAssociatedClass().getDescription().equals(doc.getId())){
                return key;
            }
        }
        return null;
    }
    
    /**
     * Returns the feature only when it is an attribute owned by a class; anything else yields
     * null.
     */
    private MIRAttribute getAttribute(BaseFeature value){
        MIRFeature feature = getFeature(value);
        // 14 = attribute, 13 = class
        if (feature != null && feature.getElementType() == 14 &&
                feature.getClassifier().getElementType() == 13){
            return (MIRAttribute) feature;
        }
        return null;
    }
    
    /**
     * Each simple feature named _id becomes a mandatory attribute and the sole member of a unique
     * candidate key. That key is named PK_ plus the class name and is registered as the class's
     * primary key.
     */
    private void createPrimaryKeys(){
        for (BaseFeature feature : db.getFeatures()){
            if (isIdColumn(feature)){
                MIRFeature f = getFeature(feature);
                ((MIRAttribute)f).setOptional(false);
                MIRClass owner = (MIRClass) f.getClassifier();
                MIRCandidateKey pk = new MIRCandidateKey();
                pk.setName(buildPrimaryKeyName(owner.getName()));
                pk.setUniqueKey(true);
                pk.addAssociatedClass(owner);
                pk.addPrimaryOfClass(owner);
                pk.addAttribute((MIRAttribute) f);
            }
        }
    }
    
    private MIRFeature getFeature(BaseFeature dbFeature){
        MIRClassifier classifier = getClassifier(dbFeature.getDbDocument());
        if (classifier != null){
            return classifier.getFeature(dbFeature.getName());
        }
        return null;
    }
    
    /**
     * Only simple features count, so an embedded or reference field named _id gets no primary key.
     */
    private boolean isIdColumn(BaseFeature feature){
        return feature instanceof SimpleFeature && feature.getName().equals(ID_COLUMN_NAME);
    }
    
    private String buildPrimaryKeyName(String documentName) {
        return "PK_" + documentName;
    }
    
    /**
     * Resolves reference features against the importer's full document list and embedded or array
     * features from their own link; any other feature, or null, gives null.
     */
    private DbDocument getReferencedDbDocument(BaseFeature feature){
        if (feature != null) {
            if (feature instanceof RefDocFeature) {
                return ((RefDocFeature) feature).getReferencedDbDocument(db.getDocuments());

            } else if (feature instanceof EmbeddedDocFeature) {
                return ((EmbeddedDocFeature) feature).getDbEmbeddedDocument();

            } else if (feature instanceof ArrayFeature) {
                return ((ArrayFeature) feature).getReferencedDbDocument();
            }            
        }
        return null;
    }   
}
