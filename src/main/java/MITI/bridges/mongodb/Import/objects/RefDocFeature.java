package MITI.bridges.mongodb.Import.objects;

import java.util.List;

/** A field holding a DBRef: a reference to the documents of another collection, typed by the referenced id. */
public class RefDocFeature extends BaseFeature
{
	private final String referencedCollection;

	public RefDocFeature(String name, DbDocument dbDocument, int position, Type type, String referencedCollection) {
		super(name, dbDocument, position, type);
		this.referencedCollection = referencedCollection;
	}

	/** The documents of the referenced collection among those given, or null when it was not imported. */
	public DbDocument getReferencedDbDocument(List<DbDocument> allDocuments) {
		for (DbDocument document : allDocuments)
			if (document.getDocumentType() == DbDocument.DocumentType.IN_COLLECTION_DOC
					&& document.getCollection().getName().equals(referencedCollection))
				return document;
		return null;
	}
}
