package javax.commons.core.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

public class IOUtils implements Serializable {

	/**
	 * The private constructor keeps the class from being instantiated; every member is static.
	 */
	private IOUtils() {}
	
	/**
	 * Appended after every line by readContent, so its output uses this platform's separator
	 * whatever the source used.
	 */
	public static final String lineSeparator = System.getProperty("line.separator");
	/**
	 * Lower-case markers checked against os.name: pathOSFormat lowercases the name before a
	 * startsWith test, while the isOS checks delegate to StrUtils.containsValueIgnoreCase.
	 */
	public static final String OS_WINDOWS = "windows";
	public static final String OS_LINUX = "linux";
	
	/**
	 * Tests whether a directory's own name is .svn, ignoring case; listDirs and listFiles use it
	 * to leave such folders and everything beneath them out of a walk.
	 */
	private static final boolean isSVNDir(File file) {
		if (file.isDirectory()) {
			// The parent is the absolute path with the name text removed, so cutting it away
			// leaves the folder's own name.
			String folderName = cutPathParent(file.getAbsolutePath(), file.getAbsolutePath().replace(file.getName(), ""));
			if (folderName.equalsIgnoreCase(".svn")) {
				return true;
			}
		}
		return false;
	}
	
	public static final boolean isOSWindows(){
		if (StrUtils.containsValueIgnoreCase(System.getProperty("os.name"), OS_WINDOWS)){
			return true;
		}
		else {
			return false;
		}
	}

	public static final boolean isOSLinux(){
		if (StrUtils.containsValueIgnoreCase(System.getProperty("os.name"), OS_LINUX)){
			return true;
		}
		else {
			return false;
		}
	}

	
	public static final String[] getStructurePath(String pathFile) {
		boolean isFile = false;
		String realPath = StrUtils.replace(pathFile, "\\", "/");
		String[] structure = new String[2];
		
		try{
			if (realPath.contains("*") || realPath.contains("?")) {
				// A wildcard that is absent counts as sitting at the end of the string, so idx
				// ends up at whichever of '*' and '?' comes first.
				int idx = realPath.indexOf("*"); if (idx == -1) {idx = realPath.length();}
				int idxAux = realPath.indexOf("?"); if (idxAux == -1) {idxAux = realPath.length();}
				if (idx > idxAux) {idx = idxAux;}
				idx = realPath.substring(0, idx).lastIndexOf("/");
				structure[0] = new File(realPath.substring(0, idx + 1)).getCanonicalPath();
				structure[1] = realPath.substring(idx+1);
			}
			else {
				File file = new File(realPath);
				if (file.exists()) {
					isFile = file.isFile();
				}
				else {
					// A path that does not exist counts as a file only if it has a dot after its
					// first character: "/tmp/new.log" is a file, while "/tmp/newdir" and ".bashrc"
					// are directories.
					isFile = realPath.lastIndexOf(".")>0;
				}
				if (isFile) {
					if (realPath.contains("/")) {
						// Removes the name from the end and keeps the "/", as the wildcard branch does.
						// For example, "/tmp/x.log" leaves "/tmp/" and "/x.log" the root "/".
						structure[0] = new File(realPath.substring(0, realPath.length() - file.getName().length())).getCanonicalPath();
						structure[1] = file.getName();
					}
					else {
						// A bare name with no '/' gets an empty directory, which pathFormat then
						// drops.
						structure[0] = "";
						structure[1] = file.getName();
					}
				}
				else {
					// Directories keep the whole canonical path, which resolves "." and "..";
					// getDirParentDown relies on this to climb with "/../".
					structure[0] = file.getCanonicalPath();
					structure[1] = "";
				}
			}
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		// A leading double separator marks a share such as "//host/share" and stays "//", while
		// every other doubled separator collapses to one and backslashes from canonical Windows
		// paths become '/'.
		if (structure[0].indexOf("\\\\") == 0 || structure[0].indexOf("//") == 0) {
			structure[0] = new StringBuilder("//").append(StrUtils.replace(StrUtils.replace(structure[0].substring(2), "\\", "/"), "//", "/")).toString();
		}
		else {
			structure[0] = StrUtils.replace(StrUtils.replace(structure[0], "\\", "/"), "//", "/");
		}
		// A trailing '/' is dropped, so the root "/" becomes an empty directory part.
		if (structure[0].endsWith("/")) {
			structure[0] = StrUtils.remove(structure[0], structure[0].length()-1);
		}
		return structure;
	}

	/**
	 * Rebuilds a normalized path from getStructurePath: directory and name joined by one '/', or
	 * whichever part is non-empty. For example "/opt/../srv/x.log" gives "/srv/x.log", and
	 * symbolic links are resolved as well.
	 */
	public static final String pathFormat(String path) {

		if (StrUtils.isNull(path)) {
			return path;
		}
		String[] structure = getStructurePath(path);

		if (structure[0] == null || structure[0].trim().length() == 0) {
			return structure[1];
		}
		if (structure[1] == null || structure[1].trim().length() == 0) {
			return structure[0];
		}
		return new StringBuilder(structure[0]).append("/").append(structure[1]).toString();
	}

	/**
	 * Only swaps backslashes for '/' and drops one trailing '/'; unlike pathFormat it never
	 * touches the file system, so a relative or missing path stays as written.
	 */
	public static final String simplePathFormat(String path) {
		path = StrUtils.replace(path, "\\", "/");
		if (path.endsWith("/")) {
			path = StrUtils.remove(path, path.length() - 1);
		}
		return path;
	}

	/**
	 * Chooses separators by the lowercased OS name prefix: "Windows 10" gives backslashes, "Linux"
	 * gives '/', and any other name, such as "Mac OS X", returns the path unformatted.
	 */
	public static final String pathOSFormat(String path, String os) {
		if (StrUtils.isNull(path) || StrUtils.isNull(os)) {
			return path;
		}
		os = os.toLowerCase();
		if (os.startsWith(OS_WINDOWS)) {
			return StrUtils.replace(pathFormat(path), "/", "\\");
		} else if (os.startsWith(OS_LINUX)) {
			return StrUtils.replace(pathFormat(path), "\\", "/");
		} else {
			return path;
		}
	}

	public static final String pathOSFormat(String path) {
		return pathOSFormat(path, System.getProperty("os.name"));
	}

	/**
	 * Climbs from path toward the root and returns the first path + "/" + dirParent that is a
	 * directory. For "/home/u/app" and "conf" it tries "/home/u/app/conf", then "/home/u/conf",
	 * then "/home/conf", and returns null if none exists.
	 */
	public static final String getDirParentDown(String path, String dirParent) {
		if (StrUtils.isNull(path) || StrUtils.isNull(dirParent)) {
			return null;
		}

		String newPath = pathFormat(path);
		String newParent = simplePathFormat(dirParent);
		if (!newParent.startsWith("/")) {
			newParent = new StringBuilder("/").append(newParent).toString();
		}

		while (newPath.contains("/")) {
			if (dirExists(new StringBuilder(newPath).append(newParent).toString())) {
				return new StringBuilder(newPath).append(newParent).toString();
			}
			// pathFormat canonicalizes the appended "/../", climbing one level on each pass; the
			// loop ends once the formatted path has no '/' left.
			newPath = pathFormat(new StringBuilder(newPath).append("/../").toString());
		}
		return null;
	}

	/**
	 * Strips every occurrence of the formatted parent from the formatted path, then one leading
	 * '/': "/a/b/c.txt" with parent "/a" gives "b/c.txt". A null parent gives null.
	 */
	public static final String cutPathParent(String pathName, String parent) {
		if (StrUtils.isNull(pathName) || parent == null) {
			return null;
		}

		String resultPath = pathFormat(pathName).replace(pathFormat(parent), "");
		if (resultPath.startsWith("/")) {
			resultPath = StrUtils.remove(resultPath, 0);
		}

		return resultPath;
	}

	/**
	 * Returns the text before the first '/' of the formatted path, such as "C:" for "C:/x/y.txt";
	 * with no '/' the whole formatted path is returned.
	 */
	public static final String getDriverUnit(String pathName) {
		if (StrUtils.isNull(pathName)) {
			return null;
		}

		String unit = pathFormat(pathName);
		if (unit.contains("/")) {
			return unit.substring(0, unit.indexOf("/"));
		}
		return unit;
	}

	/**
	 * Splits the path below its drive part into segments at each '/', from the top down. The last
	 * element is the final segment of pathName itself, so a file name is included. Returns null
	 * when nothing remains after the drive.
	 */
	public static final List<String> getDirNameList(String pathName) {
		String dirs = null;
		int idx;
		List<String> list = null;

		String realPath = getDirName(pathName);
		dirs = cutPathParent(pathName, getDriverUnit(realPath));
		if (StrUtils.isNull(dirs)) {
			return null;
		}

		while (true) {
			idx = dirs.indexOf('/');
			if (list == null) {
				list = new ArrayList<String>();
			}
			if (idx > 0) {
				list.add(dirs.substring(0, idx));
				dirs = dirs.substring(idx + 1);
			} else {
				list.add(dirs);
				break;
			}
		}
		return list;
	}

	public static final String getDirName(String pathFile) {
		return getStructurePath(pathFile)[0];
	}

	public static final String getFileName(String pathFile) {
		return getStructurePath(pathFile)[1];
	}

	/**
	 * Adds "." + ext only when the name has no dot at all: "report" with "pdf" gives "report.pdf",
	 * and "a.txt" stays as it is.
	 */
	public static final String nvlExtFile(String fileName, String ext) {
		int lastDot = fileName.lastIndexOf(".");
		if (lastDot != -1) {
			return fileName;
		} else {
			return new StringBuilder(fileName).append(".").append(ext).toString();
		}
	}

	/**
	 * Replaces the text after the last dot: "a.tar.gz" with "zip" gives "a.tar.zip". With no dot,
	 * the extension is appended.
	 */
	public static final String changeExtFile(String fileName, String newExt) {
		int lastDot = fileName.lastIndexOf(".");
		if (lastDot != -1) {
			return new StringBuilder(fileName.substring(0, lastDot)).append(".").append(newExt).toString();
		} else {
			return new StringBuilder(fileName).append(".").append(newExt).toString();
		}
	}

	/**
	 * Cuts at the last dot, so "a.tar.gz" gives "a.tar".
	 */
	public static final String removeExtFile(String fileName) {
		int lastDot = fileName.lastIndexOf(".");
		if (lastDot != -1) {
			return fileName.substring(0, lastDot);
		} else {
			return fileName;
		}
	}

	/**
	 * Returns the text after the last dot without the dot, "" for a name ending in '.', and null
	 * when there is no dot.
	 */
	public static final String getExtFile(String fileName) {
		int lastDot = fileName.lastIndexOf(".");
		if (lastDot != -1) {
			return fileName.substring(lastDot + 1);
		} else {
			return null;
		}
	}

	/**
	 * True only for an existing directory with at least one entry; a regular file or a missing
	 * path gives false.
	 */
	public static final boolean dirNotEmpty(String dirName) {
		if (dirName == null) {
			return false;
		}
		
		File file = new File(dirName);
		if (file.isDirectory() && file.list().length > 0) {
			return true;
		}
		return false;
	}

	public static final boolean dirExists(String dirName) {
		if (dirName == null) {
			return false;
		}

		File file = new File(dirName);
		if (file.isDirectory() && file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Creates an empty file only when nothing exists at fileName. Returns false for a name
	 * StrUtils.isNotNull rejects, for an existing file or directory, or when creation fails, for
	 * example because the parent directory is missing.
	 */
	public static final boolean newFile(String fileName) {
		if (StrUtils.isNotNull(fileName)) {
			File file = new File(fileName);
			if (!file.exists()) {
				try {
					return file.createNewFile();
				} catch (IOException e) {
					return false;
				}
			}
		}
		return false;
	}

	public static final boolean fileExists(String fileName) {
		if (StrUtils.isNull(fileName)) {
			return false;
		}

		File file = new File(fileName);
		if (file.isFile() && file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Opens the file and treats available() > 0 as having content, so an empty file or any read
	 * failure gives false.
	 */
	public static final boolean hasFileContent(String fileName) {
		if (StrUtils.isNull(fileName)) {
			return false;
		}

		File file = new File(fileName);
		if (file.isFile() && file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				boolean result =  (fis.available() > 0 ? true : false);
				fis.close();
				return result;
			}
			catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public static boolean containsFileName(String pathWildCard, String canonicalPath) {
		String regEx = StrUtils.replace(pathWildCard, "\\", "/");
		String path = StrUtils.replace(canonicalPath, "\\", "/");

		int pos = regEx.lastIndexOf("/");
		regEx = new StringBuilder(regEx.substring(0, pos)).append("/").append(regEx.substring(pos)).toString();

		pos = path.lastIndexOf("/");
		path = new StringBuilder(path.substring(0, pos)).append("/").append(path.substring(pos)).toString();

		if (regEx.contains("/**/")) {
			regEx = regEx.replace("/**/", "*/");
		}
		else {
			if (StrUtils.charOccurrence(regEx, "/") != StrUtils.charOccurrence(path, "/")) {
				return false;
			}
		}
		
		// Regex metacharacters that may appear in names are escaped. '.' is escaped before '*'
		// becomes ".*", so the dot introduced for '*' stays a wildcard.
		regEx = regEx.replace("[", "\\[").replace("]", "\\]")
					 .replace("{", "\\{").replace("}", "\\}")
					 .replace("(", "\\(").replace(")", "\\)")
					 .replace(".", "\\.").replace("*", ".*").replace("?", "\\w");
		
		return Pattern.compile(regEx.toLowerCase()).matcher(path.toLowerCase()).matches();
	}
	
	/**
	 * Lists subdirectories with full canonical paths.
	 */
	public static final List<String> listDirs(String pathDir) {
		return listDirs(pathDir, true);
	}
	
	/**
	 * Lists every directory below the directory part of pathDir, depth-first with each parent
	 * before its children; the name part plays no role. The start directory is removed from the
	 * result, and with fullPath false each entry is made relative to it, so "/src/x/y" under
	 * "/src" becomes "x/y".
	 */
	public static final List<String> listDirs(String pathDir, boolean fullPath) {
		String origDir = getDirName(pathDir);
		String origFileName = new StringBuilder(origDir).append("/").append(getFileName(pathDir)).toString();
		List<String> list = new ArrayList<String>();
		
		class InnerClass {
			private final List<String> listInnerDirs(String pathDir) {
				// A subdirectory path passed back in resolves to itself, because getDirName does
				// not split an existing directory.
				String dir = getDirName(pathDir);
				File folder = new File(dir);
				List<String> list = new ArrayList<String>();

				try {
					if (folder.isDirectory()) {
						if (!isSVNDir(folder)) {
							File[] files = folder.listFiles();
							list.add(folder.getCanonicalPath());
							
							for (int i = 0; i < files.length; i++) {
								if (files[i].isDirectory()) {
									list.addAll(listInnerDirs(files[i].getCanonicalPath()));
								}
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return list;
			}
		}

		List<String> listInnerDirs = new InnerClass().listInnerDirs(origFileName);
		for (String dir: listInnerDirs) {
			// The start directory is compared after simplePathFormat and ignoring case, so a
			// trailing '/' or differing separators still drop it.
			if (!simplePathFormat(dir).equalsIgnoreCase(simplePathFormat(origDir))) {
				if (fullPath) {
					list.add(dir);
				}
				else {
					list.add(StrUtils.remove(new File(dir).getAbsolutePath().replace(new File(origDir).getAbsolutePath(), ""), 0));
				}
			}
		}
		return list;
	}

	/**
	 * Lists matching files with full canonical paths.
	 */
	public static final List<String> listFiles(String pathFile) {
		return listFiles(pathFile, true);
	}

	/**
	 * Walks the directory part of pathFile and collects every file that containsFileName accepts
	 * against the whole pattern, descending into all subdirectories except .svn ones. With
	 * fullPath false, paths are made relative to the start directory. A walk that finds nothing
	 * gives null rather than an empty list, so callers must check for null.
	 */
	public static final List<String> listFiles(String pathFile, boolean fullPath) {
		String origDir = getDirName(pathFile);
		String origPath = new StringBuilder(origDir).append("/").append(getFileName(pathFile)).toString();
		
		class InnerClass {
			/**
			 * pathFile is the fixed pattern used for every match; InnerPathFile is the directory
			 * being walked, which changes on each recursive call.
			 */
			private final List<String> listInnerFiles(String pathFile, String InnerPathFile) {
				String dir = getDirName(InnerPathFile);
				File folder = new File(dir);
				List<String> list = new ArrayList<String>();

				if (folder.isDirectory()) {
					File[] files = folder.listFiles();
					// listFiles() gives null for a folder that cannot be read; that folder then
					// contributes nothing.
					if (files == null) {
						return null;
					}
					for (int i = 0; i < files.length; i++) {
						try {
							if (files[i].isDirectory()) {
								if (!isSVNDir(files[i])) {
									List<String> listInner = listInnerFiles(pathFile, files[i].getCanonicalPath());
									if (listInner != null) {
										list.addAll(listInner);
									}
								}
							}
							else {
								if (containsFileName(pathFile, files[i].getCanonicalPath())) {
									if (fullPath) {
										list.add(files[i].getCanonicalPath());
									}
									else {
										list.add(cutPathParent(files[i].getCanonicalPath(), origDir));
									}
								}
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				if (ColUtils.isNull(list)) {
					return null;
				}
				else {
					return list;
				}
			}
		}

		// The pattern also serves as the first directory argument, since getDirName of it yields
		// the start directory.
		return new InnerClass().listInnerFiles(origPath, origPath);
	}
	
	/**
	 * Deletes one file or directory tree, or, when the name contains '*', every file listFiles
	 * matches and then the subdirectories of the pattern's directory. A name with only '?' is
	 * deleted literally, and all failures are ignored.
	 */
	public static final void delete(String fileName) {
		if (fileName.contains("*")) {
			List<String> listFiles = listFiles(fileName); 
			if (!ColUtils.isNull(listFiles)) {
				for (String file: listFiles) {
					try {
						FileUtils.forceDelete(new File(file));
					} catch (Exception e) {
					}
				}
			}
	
			// Only subdirectories left empty are removed, so a folder keeps any file that did not
			// match. The list is walked backwards because listDirs returns parents before
			// children.
			List<String> listDirs = listDirs(fileName);
			if (!ColUtils.isNull(listDirs)) {
				for (int i = listDirs.size()-1; i>=0; i--) {
					try {
						new File(listDirs.get(i)).delete();
					} catch (Exception e) {
					}
				}
			}
		}
		else {
			try {
				FileUtils.forceDelete(new File(fileName));
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Renames only an existing regular file; directories and missing sources are left alone.
	 */
	public static final void rename(String fromFileName, String toFileName) {
		if (fileExists(fromFileName)) {
			File file = new File(fromFileName);
			file.renameTo(new File(toFileName));
		}
	}
	
	public static final void copy(String fromFileName, String toTarget) throws IOException {
		copy(fromFileName, toTarget, true);
	}

	public static final void copy(String fromFileName, String toTarget, boolean overwrite) throws IOException {
		final String origDir = getDirName(fromFileName);
		String destDir = getDirName(toTarget);
		final String destFile = getFileName(toTarget);

		class InnerClass {
			/**
			 * Requires a readable regular source, and turns a directory target into a file of the
			 * same name inside it.
			 */
			private final void copyFile(String fromFileName, String toFileName, boolean overwrite) throws IOException {
				File fromFile = new File(fromFileName);
				File toFile = new File(toFileName);

				if (!fromFile.exists())
					throw new IOException(new StringBuilder("No such source file: ").append(fromFileName).toString());
				if (!fromFile.isFile())
					throw new IOException(new StringBuilder("Can't copy directory: ").append(fromFileName).toString());
				if (!fromFile.canRead())
					throw new IOException(new StringBuilder("Source file is unreadable: ").append(fromFileName).toString());

				if (toFile.isDirectory())
					toFile = new File(toFile, fromFile.getName());

				// An existing target is replaced only when overwrite is true. For a new target a
				// missing parent is created, and a target with no parent falls back to the working
				// directory.
				if (toFile.exists()) {
					if (!overwrite) {
						throw new IOException("Existing file was not overwritten.");
					}
				} else {
					String parent = toFile.getParent();
					if (parent == null) {
						parent = System.getProperty("user.dir");
					}
					File dir = new File(parent);
					if (!dir.exists()) {
						try {
							makeDir(parent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (dir.isFile()) {
						throw new IOException(new StringBuilder("Destination is not a directory: ").append(parent).toString());
					}
					if (!dir.canWrite()) {
						throw new IOException(new StringBuilder("Destination directory is unwriteable: ").append(parent).toString());
					}
				}

				FileInputStream from = null;
				FileOutputStream to = null;
				try {
					from = new FileInputStream(fromFile);
					to = new FileOutputStream(toFile);
					// Copies in 4 KB chunks; both streams are closed in finally even when a read
					// or write fails, and close failures are only printed.
					byte[] buffer = new byte[4096];
					int bytesRead;

					while ((bytesRead = from.read(buffer)) != -1) {
						to.write(buffer, 0, bytesRead); // write
					}
				} finally {
					if (from != null) {
						try {
							from.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (to != null) {
						try {
							to.flush();
							to.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		InnerClass inner = new InnerClass();
		try {
			// A plain source name that does not exist is an error; a pattern may match nothing.
			if (!fromFileName.contains("*") && !fromFileName.contains("?") && !new File(fromFileName).exists())
				throw new IOException(new StringBuilder("No such source file: ").append(fromFileName).toString());
			// The destination directory is created before the listings, even when nothing ends up
			// matching.
			makeDir(destDir);
			List<String> listDir = listDirs(fromFileName, false);
			if (!ColUtils.isNull(listDir)) {
				for (String dir: listDir) {
					makeDir(new StringBuilder(destDir).append("/").append(dir).toString());
				}
			}

			List<String> listFiles = listFiles(fromFileName, false);
			if (!ColUtils.isNull(listFiles)) {
				for (String file: listFiles) {
					if (StrUtils.isNull(destFile)) {
						inner.copyFile(new StringBuilder(origDir).append("/").append(file).toString(), 
									   new StringBuilder(destDir).append("/").append(file).toString(), overwrite);
					}
					else {
						inner.copyFile(new StringBuilder(origDir).append("/").append(file).toString(), 
								   new StringBuilder(destDir).append("/").append(destFile).toString(), overwrite);
					}
				}
			}
		}
		catch (Exception e) {
			throw e;
		}
	}

	public static final void removeDir(String dirName) {
		File file = new File(dirName);
		if (file.exists()) {
			if (!file.isDirectory()){
				return;
			}
		}
		else {
			return;
		}
		delete(new StringBuilder(getDirName(dirName)).append("/**/*").toString());
		file.delete();
	}

	/**
	 * Creates the directory together with any missing parents; an existing directory returns at
	 * once.
	 */
	public static final void makeDir(String dirName) {
		File file = new File(dirName);
		if (file.exists()) {
			if (file.isDirectory()){
				return;
			}
		}
		file.mkdirs();
	}

	/**
	 * Size in bytes of a regular file; 0 when it is missing or not a regular file, so an empty
	 * file and a missing one look alike.
	 */
	public static final long fileSize(String path) {
		if (fileExists(path)) {
			File file = new File(path);
			return file.length();
		} else {
			return 0;
		}
	}

	/**
	 * Last-modified time of a regular file, or null when it is missing or a directory.
	 */
	public static final Date fileDate(String path) {
		if (fileExists(path)) {
			File file = new File(path);
			return new Date(file.lastModified());
		} else {
			return null;
		}
	}

	/**
	 * Canonical path of file, or null for a null file or when canonicalization fails.
	 */
	public static final String fileToPath(File file) {
		if (file != null) {
			try {
				return file.getCanonicalPath();
			} catch (IOException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Builds a File from the path with backslashes turned to '/' and one trailing '/' removed;
	 * gives null for a path StrUtils.isNull accepts.
	 */
	public static final File pathToFile(String path) {
		if (!StrUtils.isNull(path)) {
			return new File(simplePathFormat(path));
		}
		return null;
	}

	public static void copyAndPasteFile(String fromFileName, String toFileName) throws IOException {
		copyAndPasteFile(new File(fromFileName), new File(toFileName));
	}

	public static void cutAndPasteFile(String fromFileName, String toFileName) throws IOException {
		cutAndPasteFile(new File(fromFileName), new File(toFileName));
	}

	public static void copyAndPasteFile(File fromFile, File toFile) throws IOException {
		transportFile(fromFile, toFile, false);
	}

	public static void cutAndPasteFile(File fromFile, File toFile) throws IOException {
		transportFile(fromFile, toFile, true);
	}

	/**
	 * Copies fonte to destino in 1 KB chunks, replacing any existing destino. With deletarFonte
	 * set, it then removes the source through delete.
	 */
	private static void transportFile(File fonte, File destino, boolean deletarFonte) throws IOException {
		InputStream in = new FileInputStream(fonte);
		OutputStream out = new FileOutputStream(destino);
		
		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();

		if (deletarFonte) {
			delete(fonte.getPath());
		}
	}
	
	public static final void simpleCommand(String... command) {
		try {
			Runtime.getRuntime().exec(mounCommand(command));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Joins the parts StrUtils.isNotNull accepts with single spaces, and trim drops the space left
	 * after the last one: ("ls", "-l") gives "ls -l". Runtime.exec(String) splits this line on
	 * whitespace again, so an argument containing spaces becomes several arguments.
	 */
	public static final String mounCommand(String... command) {
		String commandLine = "";
		if (command != null && command.length > 0) {
			for (int i = 0; i < command.length; i++) {
				if (StrUtils.isNotNull(command[i])) {
					commandLine = new StringBuilder(commandLine).append(command[i]).append(" ").toString();
				}
			}
		}
		return commandLine.trim();
	}

	/**
	 * Runs the command and blocks until it exits, returning the finished Process, or null if it
	 * could not start or the wait was interrupted.
	 */
	public static final Process command(String... command) {
		try {
			final Process process = Runtime.getRuntime().exec(mounCommand(command));

			// Two threads copy the child's stdout and stderr to System.out and System.err.
			// Draining both pipes keeps the child from blocking on a full output buffer before
			// waitFor returns.
			new Thread() {
				@Override
				public void run() {
					try {
						InputStream is = process.getInputStream();
						byte[] buffer = new byte[1024];
						int count = 0;
						while ((count = is.read(buffer)) >= 0) {
							System.out.write(buffer, 0, count);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
			}.start();

			new Thread() {
				@Override
				public void run() {
					try {
						InputStream is = process.getErrorStream();
						byte[] buffer = new byte[1024];
						int count = 0;
						while ((count = is.read(buffer)) >= 0) {
							System.err.write(buffer, 0, count);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
			}.start();

			process.waitFor();
			return process;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static final void winOpenFile(String fileName) {
		File file = new File(fileName);
		try {
			simpleCommand(new StringBuilder("cmd.exe /c \"").append(file.getCanonicalPath()).append("\"").toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the whole array to path, replacing any existing file after creating missing parent
	 * directories. Nothing happens when ColUtils.isNotNull rejects the array, and write errors are
	 * dropped silently.
	 */
	public static final void saveToFile(String path, byte[] bytes) {
		if (ColUtils.isNotNull(bytes)) {
			try {
				makeDir(getDirName(path));
				FileOutputStream fos = new FileOutputStream(new File(path));
				fos.write(bytes);
				fos.flush();
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Converts with ObjUtils.bytes64ToBytes and writes the result through the byte[] overload.
	 */
	public static final void saveToFile(String path, short[] bytes64) {
		saveToFile(path, ObjUtils.bytes64ToBytes(bytes64));
	}

	/**
	 * Downloads the URL's content into path, replacing the file after creating parent directories;
	 * errors are printed, not thrown.
	 */
	public static final void saveToFile(String path, URL url) {
		try {
			makeDir(getDirName(path));

			URLConnection uc = url.openConnection();

			int contentLength = uc.getContentLength();
			InputStream raw = uc.getInputStream();
			InputStream in = new BufferedInputStream(raw);
			// The buffer is sized from the reported Content-Length. The loop is needed because
			// read may return fewer bytes than asked for. With no length (chunked) the stream is
			// read to its end.
			byte[] data = contentLength < 0 ? in.readAllBytes() : new byte[contentLength];
			int bytesRead = 0;
			int offset = 0;

			while (offset < contentLength) {
				bytesRead = in.read(data, offset, data.length - offset);
				if (bytesRead == -1) break;
				offset += bytesRead;
			}
			in.close();

			FileOutputStream out = new FileOutputStream(path);
			out.write(data);
			out.flush();
			out.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends by default; use the three-argument overload with false to replace the file.
	 */
	public static final void saveToFile(String path, InputStream input) {
		saveToFile(path, input, true);
	}

	/**
	 * Copies input to path in 1 KB chunks until the end of the stream, appending when append is
	 * true, after creating missing parent directories. The caller keeps ownership of input: it is
	 * read to its end but not closed here.
	 */
	public static final void saveToFile(String path, InputStream input, boolean append) {
		try {
			makeDir(getDirName(path));
			FileOutputStream fos = new FileOutputStream(new File(path), append);
			byte[] data = new byte[1024];
			int bytesRead;
			while ((bytesRead = input.read(data)) > -1) {
				fos.write(data, 0, bytesRead);
			}
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void appendToFile(String fileName, String content) {
		saveToFile(fileName, content, true);
	}

	/**
	 * Writes the string in the platform's default charset. Unlike the byte overloads it creates no
	 * parent directories, so a missing parent ends in a printed FileNotFoundException.
	 */
	private static final void saveToFile(String fileName, String content, boolean append) {
		try {
			File file = new File(fileName);
			FileOutputStream fos = new FileOutputStream(file, append);

			fos.write(content.getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void saveToFile(String fileName, String content) {
		saveToFile(fileName, content, false);
	}

	public static final byte[] fileToBytes(String fileName) throws IOException {
		File file = new File(fileName);
		return fileToBytes(file);
	}

	/**
	 * Reads the whole file into an array sized from file.length(), refusing files over
	 * Integer.MAX_VALUE bytes. The loop repeats read because one call may return fewer bytes; a
	 * file that ends early raises an IOException, and an empty file gives an empty array.
	 */
	public static final byte[] fileToBytes(File file) throws IOException {

		InputStream is = new FileInputStream(file);
		long length = file.length();

		if (length > Integer.MAX_VALUE) {
			is.close();
			throw new IOException("Source file is too large to be converted to bytes.");
		}

		byte[] bytes = new byte[(int) length];
		int offset = 0, numRead = 0;
		while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
			offset += numRead;
		}
		if (offset < bytes.length) {
			is.close();
			throw new IOException("Source file is unreadable");
		}

		is.close();
		return bytes;
	}

	public static final short[] fileToBytes64(String fileName) throws IOException {
		File file = new File(fileName);
		return fileToBytes64(file);
	}

	/**
	 * Reads the file as bytes and converts them with ObjUtils.bytesToBytes64.
	 */
	public static final short[] fileToBytes64(File file) throws IOException {
		return ObjUtils.bytesToBytes64(fileToBytes(file));
	}

	public static final String getContentInLine(int line, String fileName) throws IOException {
		String content = "";
		if (fileExists(fileName)) {
			File file = new File(fileName);
			BufferedReader reader = new BufferedReader(new FileReader(file));

			for (int i = 0; i < line; i++) {
				content = reader.readLine();
			}
			reader.close();
			return content;
		} else {
			return content;
		}
	}

	public static final boolean isIpAddress(String address) {
		String regex = "\\d?\\d?\\d[.]\\d?\\d?\\d[.]\\d?\\d?\\d[.]\\d?\\d?\\d";

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(address);

		return matcher.matches();
	}

	/**
	 * Reads all lines with terminators removed, decoding with charset, or with the platform
	 * default when StrUtils.isNotNull rejects it. On a failure the error is printed and the lines
	 * read so far are returned.
	 */
	public static final List<String> readContentToList(InputStream in, String charset) {
		List<String> content = null;
		try {
			content = new ArrayList<String>();
			BufferedReader reader = null;
			if (StrUtils.isNotNull(charset)) {
				reader = new BufferedReader(new InputStreamReader(in, charset));
			} else {
				reader = new BufferedReader(new InputStreamReader(in));
			}
			// Lines are read until the end of the stream, even one whose data arrives in pieces.
			// The input stream is closed here.
			String line;
			while ((line = reader.readLine()) != null) {
				content.add(line);
			}
			in.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	public static final List<String> readContentToList(InputStream in) {
		return readContentToList(in, null);
	}

	/**
	 * Returns null when file is not an existing regular file; otherwise opens it and hands the
	 * stream to the stream overload, which closes it after reading.
	 */
	public static final List<String> readContentToList(File file, String charset) {
		List<String> content = null;
		try {
			if (!file.isFile() || !file.exists()) {
				return content;
			}
			return readContentToList(new FileInputStream(file), charset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	public static final List<String> readContentToList(File file) {
		return readContentToList(file, null);
	}

	/**
	 * Returns null for a path fileExists rejects.
	 */
	public static final List<String> readContentToList(String pathFile, String charset) {
		if (fileExists(pathFile)) {
			return readContentToList(new File(pathFile), charset);
		} else {
			return null;
		}
	}

	public static final List<String> readContentToList(String pathFile) {
		return readContentToList(pathFile, null);
	}

	/**
	 * Rejoins the lines with lineSeparator after each one, so "a\r\nb" read on Linux comes back as
	 * "a\nb\n": endings are normalized and a final separator is always present. Returns null when
	 * ColUtils.isNotNull rejects the list.
	 */
	public static final String readContent(InputStream in, String charset) {
		List<String> contentList = readContentToList(in, charset);
		if (ColUtils.isNotNull(contentList)) {
			StringBuilder content = new StringBuilder();
			for (String line : contentList) {
				content.append(line).append(lineSeparator);
			}
			return content.toString();
		} else {
			return null;
		}
	}

	public static final String readContent(InputStream in) {
		return readContent(in, null);
	}

	/**
	 * A missing file gives null.
	 */
	public static final String readContent(File file, String charset) {
		try {
			return readContent(new FileInputStream(file), charset);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	public static final String readContent(File file) {
		return readContent(file, null);
	}

	public static final String readContent(String pathFile, String charset) {
		if (fileExists(pathFile)) {
			return readContent(new File(pathFile), charset);
		} else {
			return null;
		}
	}

	public static final String readContent(String pathFile) {
		return readContent(pathFile, null);
	}

	/**
	 * Loads a properties file; any failure, including a missing file, is rethrown as an
	 * IOException with a fixed message.
	 */
	public static final Properties loadProperties(String path) throws IOException {

		Properties p = new Properties();
		File f = new File(path);

		try {
			FileInputStream is = new FileInputStream(f);
			p.load(is);
			is.close();

			return p;
		} catch (Exception e) {
			throw new IOException("Source file is unreadable");
		}
	}

	/**
	 * Builds a zip in memory with one entry per map value; the output buffer starts at the total
	 * uncompressed size. Entry names are getFileName of the keys, so folders are dropped:
	 * "a/x.txt" and "b/x.txt" both become "x.txt", and ZipOutputStream rejects the second as a
	 * duplicate entry.
	 */
	public static byte[] zipBytesArrayMapToBytes(Map<String, byte[]> byteArrayMap) throws IOException {

		int length = 0;
		for (byte[] currentByte : byteArrayMap.values()) {
			length = length + currentByte.length;
		}

		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(length);
		ZipOutputStream zipOutput = new ZipOutputStream(byteOutput);

		for (String currentFile : byteArrayMap.keySet()) {
			ZipEntry currentEntry = new ZipEntry(getFileName(currentFile));
			currentEntry.setSize(byteArrayMap.get(currentFile).length);
			zipOutput.putNextEntry(currentEntry);
			zipOutput.write(byteArrayMap.get(currentFile));
			zipOutput.closeEntry();
		}

		// Closing the zip stream writes the central directory, so the byte array is complete only
		// after this call.
		zipOutput.close();

		return byteOutput.toByteArray();
	}

	/**
	 * Builds the same archive as zipBytesArrayMapToBytes and writes it to zippedFile through
	 * saveToFile, which creates parent directories first.
	 */
	public static File zipBytesArrayMapToFile(Map<String, byte[]> byteArrayMap, String zippedFile) throws IOException {

		int length = 0;
		for (byte[] currentByte : byteArrayMap.values()) {
			length = length + currentByte.length;
		}

		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(length);
		ZipOutputStream zipOutput = new ZipOutputStream(byteOutput);

		for (String currentFile : byteArrayMap.keySet()) {
			ZipEntry currentEntry = new ZipEntry(getFileName(currentFile));
			currentEntry.setSize(byteArrayMap.get(currentFile).length);
			zipOutput.putNextEntry(currentEntry);
			zipOutput.write(byteArrayMap.get(currentFile));
			zipOutput.closeEntry();
		}

		zipOutput.close();
		saveToFile(zippedFile, byteOutput.toByteArray());
		return new File(zippedFile);
	}

	/**
	 * Pauses the current thread; an interrupt ends the sleep early and the exception is discarded,
	 * which leaves the interrupted status cleared.
	 */
	public static final void msecSleep(long msec) {
		try {
			Thread.sleep(msec);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Same as msecSleep, with seconds converted to milliseconds by DateUtils.secToMsec.
	 */
	public static final void secSleep(long sec) {
		try {
			Thread.sleep(DateUtils.secToMsec(sec));
		} catch (InterruptedException e) {
		}
	}

	public static final void minSleep(long min) {
		try {
			Thread.sleep(DateUtils.minToMsec(min));
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Same pattern again, with hours converted by DateUtils.hourToMsec.
	 */
	public static final void hourSleep(long hour) {
		try {
			Thread.sleep(DateUtils.hourToMsec(hour));
		} catch (InterruptedException e) {
		}
	}
}
