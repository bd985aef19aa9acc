package MITI.bridges.mongodb.Import.objects;

/** A collection of the database: a schema of the model. */
public class DbCollection extends DbObject
{
	public DbCollection(String name) {
		super(name);
	}
}
