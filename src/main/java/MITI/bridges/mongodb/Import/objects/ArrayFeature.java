package MITI.bridges.mongodb.Import.objects;

/**
 * A field holding an array: of documents (its element document kind), or of scalars (typed by its
 * elements' type, with no element document).
 */
public class ArrayFeature extends BaseFeature
{
	private final DbDocument elementDocument;

	public ArrayFeature(String name, DbDocument dbDocument, int position, Type type, DbDocument elementDocument) {
		super(name, dbDocument, position, type);
		this.elementDocument = elementDocument;
	}

	public DbDocument getReferencedDbDocument() {
		return elementDocument;
	}
}
