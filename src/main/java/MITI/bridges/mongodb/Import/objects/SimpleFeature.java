package MITI.bridges.mongodb.Import.objects;

/** A field holding scalar values (string, number, date, object id, ...). */
public class SimpleFeature extends BaseFeature
{
	public SimpleFeature(String name, DbDocument dbDocument, int position, Type type) {
		super(name, dbDocument, position, type);
	}
}
