package MITI.bridges.mongodb.Import.objects;

/**
 * A kind of document: the documents of a collection, or the documents embedded under one field
 * path (as a sub-document or in an array). Its name is its path, e.g. "orders.items", which is also
 * its id.
 */
public class DbDocument extends DbObject
{
	public enum DocumentType { IN_COLLECTION_DOC, EMBEDDED_DOC }

	private final DbCollection collection;
	private final DocumentType documentType;

	public DbDocument(String name, DbCollection collection, DocumentType documentType) {
		super(name);
		this.collection = collection;
		this.documentType = documentType;
	}

	public String getId() {
		return getName();
	}

	public String getComment() {
		return "";
	}

	public DbCollection getCollection() {
		return collection;
	}

	public DocumentType getDocumentType() {
		return documentType;
	}
}
