package MITI.sdk.mix.checksum;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.collections.MIRSdkCollection;
import MITI.util.file.FileUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Holds two MD5 digests, structure and lineage, fed during a depth-first walk over composite
 * links.
 */
public abstract class ModelChecksum extends MixChecksum {

	private static final String MD5 = "MD5";
	
	private MessageDigest structure;
	private MessageDigest lineage;

	/**
	 * <b>Constructor</b>
	 * <br>Instantiate the checksums.
	 */
	protected ModelChecksum() {
		// If MD5 is unavailable both fields stay null and getChecksum returns an empty string.
		try {
			structure = MessageDigest.getInstance(MD5);
			lineage = MessageDigest.getInstance(MD5);
		} catch (NoSuchAlgorithmException e) {
			// NOP
		}
	}

	@Override
	public String getStructure() {
		return getChecksum(structure);
	}

	@Override
	public String getLineage() {
		return getChecksum(lineage);
	}

	/**
	 * Compute the checksum.
	 * @param model the model on which to perform the checksum.
	 */
	public void compute(MIRModel model) {
		// Digests accumulate across calls, so computing twice hashes both walks together.
		processObject(model);
	}

	private String getChecksum(MessageDigest checksum) {
    	final StringBuilder builder = new StringBuilder();
		if (checksum != null) {
	        // A copy is digested so the MessageDigest keeps its state and repeated calls return
	        // the same value.
	        byte[] bytes;
	        try {
	            bytes = ((MessageDigest) checksum.clone()).digest();
	        } catch (CloneNotSupportedException e) {
	            bytes = checksum.digest();
	        }
	        for (byte b : bytes) {
	            // Each byte becomes two lowercase hex digits, e.g. 0x0a gives "0a"; 16 MD5 bytes
	            // give 32 chars.
	            builder.append(String.format("%02x", b));
	        }
		}
        
        return builder.toString();
	}

	/**
	 * @param element the element for which to obtain the structural checksum information.
	 * @return the object's structural checksum related information.
	 */
	protected abstract String getStructure(final MIRObject element);

	/**
	 * @param element the element for which to obtain the semantic lineage information.
	 * @return the object's semantic lineage related information.
	 */
	protected abstract String getLineage(final MIRObject element);

	private void updateChecksum(final MessageDigest checksum, String content) {
		// Null and empty strings are skipped entirely and leave the digest unchanged.
		if (content != null && !content.isEmpty()) {
			checksum.update(content.getBytes(FileUtil.UTF8));
			// The zero byte separates entries, so "ab" then "c" hashes differently from "a" then
			// "bc".
			checksum.update((byte) 0);
		}
	}

	/**
	 * This method determines whether or not the recursive loop must go on.
	 * @param element the element for which to continue traversing.
	 * @return <b>TRUE</b> if the processing must enter the given element's composite links.
	 */
	protected boolean traverse(MIRObject element) {
		return true;
	}

	/**
	 * Each element is hashed before its children; traverse may prune the children, but the element
	 * itself is always hashed.
	 */
	private final void processObject(MIRObject element) {
		updateChecksum(structure, getStructure(element));
		updateChecksum(lineage, getLineage(element));
		if (traverse(element)) {
			for (MIRMetaLink link : element.getMetaClass().getLinks()) {
				// composite links only
				if (link.getType() == MIRMetaLink.COMPOSITION) {
					MIRSdkCollection coll = link.getCollection(element);
					Iterator<?> it = link.getIterator(element);
					// Only object collections are re-sorted into a fixed order; other iterators
					// are walked in the order the link returns.
					if (coll != null && coll.getType() == MIRSdkCollection.Type.OBJECT) {
						// The comparator returns 0 only for the same instance, so the set never
						// drops a distinct child.
						TreeSet<MIRObject> set = new TreeSet<>(SortedObjects);
						while (it.hasNext()) {
							set.add((MIRObject) it.next());
						}
						it = set.iterator();
					}
					while (it.hasNext()) {
						processObject((MIRObject) it.next());
					}
				}
			}
		}
	}

    private static final Comparator<MIRObject> SortedObjects = new Comparator<MIRObject>() {
        @Override
        public int compare(MIRObject o1, MIRObject o2) {
            int res = 0;
            // use meta elements type first
            res = o1.getElementType() - o2.getElementType();
            if (res == 0) {
                // use object's name
                res = o1.getName().compareTo(o2.getName());
                // use object's type
                if (res == 0 && o1 instanceof MIRType) {
                    res = ((MIRType) o1).getDataType().compareTo(((MIRType) o2).getDataType());
                }
                // differentiate using hashcode
                if (res == 0) {
                    res = o1.hashCode() - o2.hashCode();
                }
                // When every key ties, distinct objects still compare as 1, so the TreeSet keeps
                // both.
                if (res == 0 && o1 != o2) {
                    res = 1;
                }
            }
            return res;
        }
    };

}
