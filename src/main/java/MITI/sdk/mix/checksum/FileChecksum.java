/*
 * Reads a stored structure checksum and lineage checksum from the head of a file and compares two
 * files by them. The constructor scans up to 4096 UTF-8 characters for a <checksum> block and
 * takes the 32 characters after each <structure> and <lineage> tag inside it. A missing or
 * unreadable file, or a file with no such block, leaves both values null. The command-line entry
 * compares two files and reports the result through its exit status.
 */
package MITI.sdk.mix.checksum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileChecksum extends MixChecksum {
	private String structure;
	private String lineage;

	protected FileChecksum(File file) {
		if (file.isFile() && file.canRead()) {

			// the checksum block is expected within the first characters of the file
			char[] buffer = new char[4096];
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
				// A single read may return fewer characters than requested, and unfilled slots
				// stay '\0'; on an I/O error the tags may not be found, leaving both fields null.
				reader.read(buffer);
			} catch (IOException e) {
				// NOP
			}

			String content = new String(buffer);
			int cksIdx = content.indexOf("<checksum>");
			int endIdx = content.indexOf("</checksum>");
			if (cksIdx > -1 && endIdx > -1) {
				structure = getSubstring(content, "<structure>", cksIdx, endIdx);
				lineage = getSubstring(content, "<lineage>", cksIdx, endIdx);
			}
		}
	}

	private String getSubstring(final String content, final String tag, int start, int endIdx) {
		int index = content.indexOf(tag, start);
		// Example: with <checksum> at 100 and </checksum> at 200, a <structure> tag at 110 yields
		// characters 121 to 152, the 32 hex characters of an MD5 digest.
		if (index > start && index < endIdx) {
			return content.substring(index + tag.length(), index + tag.length() + 32);
		}
		return null;
	}

	@Override
	public String getStructure() {
		return structure;
	}
	
	@Override
	public String getLineage() {
		return lineage;
	}

	public static ChecksumDiff compare(File source, File target) {
		return compare(new FileChecksum(source), new FileChecksum(target));
	}

	/**
	 * Exit status is 3 for a wrong argument count, 1 or 2 when the source or the target lacks
	 * either checksum, 0 when they are equal, and -1 for any other difference.
	 */
	public static void main(String[] args) {
		
		if (args.length != 2) {
			System.err.println("Missing source or target file");
			System.exit(3);
		}
		
		FileChecksum ks1 = new FileChecksum(new File(args[0]));
		if (ks1.getStructure() == null || ks1.getLineage() == null) {
			System.err.println("Missing checksum on source");
			System.exit(1);
		}

		FileChecksum ks2 = new FileChecksum(new File(args[1]));
		if (ks2.getStructure() == null || ks2.getLineage() == null) {
			System.err.println("Missing checksum on destination");
			System.exit(2);
		}

		ChecksumDiff diff = compare(ks1, ks2);
		System.out.println("ChecksumDiff: " + diff.toString());
		if (diff == ChecksumDiff.EQUAL) {
			System.exit(0);
		}
		System.exit(-1);
	}
}
