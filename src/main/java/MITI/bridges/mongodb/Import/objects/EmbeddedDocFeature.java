/*
 * Links a field of one document kind to the document kind embedded under it, alongside the name,
 * owner, position and type kept by BaseFeature.
 */
package MITI.bridges.mongodb.Import.objects;

/** A field holding an embedded document. */
public class EmbeddedDocFeature extends BaseFeature
{
	private final DbDocument embeddedDocument;

	public EmbeddedDocFeature(String name, DbDocument dbDocument, int position, Type type, DbDocument embeddedDocument) {
		super(name, dbDocument, position, type);
		this.embeddedDocument = embeddedDocument;
	}

	public DbDocument getDbEmbeddedDocument() {
		return embeddedDocument;
	}
}
