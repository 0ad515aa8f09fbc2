package javax.commons.core.tool;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.commons.core.util.ColUtils;
import javax.commons.core.util.IOUtils;
import javax.commons.core.util.StrUtils;

/**
 * Ferramenta para Zipar uma lista de arquivos fornecidas
 * 
 * @see Serializable
 */
public class Zipper implements Serializable {

	/**
	 * Used for both the copy buffer and the buffered stream sizes, so each read moves at most 2048
	 * bytes.
	 */
	private static final int BUFFER_SIZE = 2048;
	private static boolean DEFAULT_INCLUDE_PATH = true;

	/**
	 * Se sim, inclui os diretórios até o nível de drive do arquivo no ZIP gerado, caso contrário, não inclui nenhum
	 * drive dos arquivos
	 */
	private boolean includePath;

	/**
	 * Nome (e path) do arquivo zip a ser extraido ou zipado, conforme o caso
	 */
	private String zipName;

	/**
	 * Diretório no qual se guarda os arquivos que serão zipados
	 */
	private String baseDir;

	/**
	 * Lista compactada de arquivos de origem
	 */
	private List<String> listFiles;

	/**
	 * Lista compactada de extensões dos filtros a serem considerados na manipulação
	 */
	private List<String> listFilterExtension;

	/**
	 * Construtor padrão
	 */
	public Zipper() {
		// Every constructor ends in the two-argument one, so when omitted the zip name is null and
		// includePath is true.
		this(null, DEFAULT_INCLUDE_PATH);
	}

	/**
	 * Construtor
	 * 
	 * @param includePath
	 *            - Se sim, inclui os diretórios até o nível de drive do arquivo no ZIP gerado, caso contrário, não
	 *            inclui nenhum drive dos arquivos
	 */
	public Zipper(boolean includePath) {
		this(null, includePath);
	}

	/**
	 * Construtor
	 * 
	 * @param fileName
	 *            - Nome (e path) do arquivo zip a ser extraido ou zipado, conforme o caso
	 */
	public Zipper(String fileName) {
		this(fileName, DEFAULT_INCLUDE_PATH);
	}

	/**
	 * Construtor
	 * 
	 * @param zipName
	 *            - Nome (e path) do arquivo zip a ser extraido ou zipado, conforme o caso
	 * @param includePath
	 *            - Se sim, inclui os diretórios até o nível de drive do arquivo no ZIP gerado, caso contrário, não
	 *            inclui nenhum drive dos arquivos
	 */
	public Zipper(String zipName, boolean includePath) {
		this.setZipName(zipName);
		this.setIncludePath(includePath);
	}

	/**
	 * Retorna se inclui os diretórios até o nível de drive do arquivo no ZIP gerado ou não
	 * 
	 * @return boolean
	 */
	public boolean isIncludePath() {
		return includePath;
	}

	/**
	 * Seta o status da inclusão de diretórios até o nível de drive do arquivo no ZIP gerado
	 * 
	 * @param includePath
	 *            - Se sim, inclui os diretórios até o nível de drive do arquivo no ZIP gerado, caso contrário, não
	 *            inclui nenhum drive dos arquivos
	 */
	public void setIncludePath(boolean includePath) {
		this.includePath = includePath;
	}

	/**
	 * Retorna o nome (e path) do arquivo zip a ser extraido ou zipado, conforme o caso
	 * 
	 * @return String
	 */
	public final String getZipName() {
		return zipName;
	}

	/**
	 * Define o nome (e path) do arquivo zip a ser extraido ou zipado, conforme o caso
	 * 
	 * @param zipName
	 *            - Nome (e path) do arquivo zip a ser extraido ou zipado, conforme o caso
	 */
	public void setZipName(String zipName) {
		this.zipName = zipName;
	}

	/**
	 * Retorna o diretório no qual se guarda os arquivos que serão zipados
	 * 
	 * @return String
	 */
	public String getBaseDir() {
		return baseDir;
	}

	/**
	 * Seta a variável interna do diretório no qual se guarda os arquivos que serão zipados
	 * 
	 * @param baseDir
	 *            - String Diretório no qual se guarda os arquivos que serão zipados
	 * @throws IOException
	 */
	public void setBaseDir(String baseDir) throws IOException {
		// The base dir may only be set before any file is added, because add() joins it onto each
		// new name and close() cuts entry names relative to it. Changing it later would mix names
		// built from different roots.
		if (ColUtils.isNull(listFiles)) {
			if (IOUtils.dirExists(baseDir)) {
				this.baseDir = IOUtils.pathFormat(baseDir);
			} else {
			    // A base dir that does not exist is refused here instead of failing later, when
			    // each joined file name is checked.
			    throw new IOException(new StringBuilder("No such source dir: ").append(baseDir).toString());
			}
		} else {
			throw new IOException("Source list file isn't empty.");
		}
	}

	/**
	 * Se contém o arquivo informado
	 * 
	 * @param fileName
	 *            - String nome do arquivo a ser verificado
	 * @return boolean
	 */
	public boolean contains(String fileName) {
		return listFiles.contains(fileName);
	}

	/**
	 * Adiciona uma lista de arquivos a outra lista
	 * 
	 * @param listFileNames
	 *            - Lista de arquivos
	 * @throws IOException
	 */	
	private void addOnList(List<String> listFileNames) throws IOException {
        // Names already in the list are skipped, so adding the same file twice keeps one entry.
        // The first missing file throws, and files added earlier in the same call stay in the
        // list.
        for (String file: listFileNames) {
            if (listFiles == null) {
                listFiles = new ArrayList<String>();
            }

            if (!contains(file)) {
                file = IOUtils.pathFormat(file);
                if (IOUtils.fileExists(file)) {
                    listFiles.add(file);
                } else {
                    throw new IOException(new StringBuilder("No such source file: ").append(file).toString());
                }
            }
        }
    }

	/**
	 * Adiciona um arquivo à lista 
	 * 
	 * @param fileName
	 *            - String com o nome do arquivo
	 * @throws IOException
	 */
	public void add(String fileName) throws IOException {
        String file = fileName;
        if (baseDir != null) {
            // When a base dir is set, the name is read as relative to it. For example "/data" and
            // "a.txt" become "/data/a.txt" before formatting.
            file = new StringBuilder(String.valueOf(baseDir)).append("/").append(file).toString();
        }
        // When nothing matches, listFiles gives null and the name itself goes on, so addOnList
        // throws "No such source file" for it.
        this.addOnList(ColUtils.nvlList(IOUtils.listFiles(IOUtils.pathFormat(file)), ColUtils.toList(file)));
    }

	/**
	 * Adiciona uma lista de arquivos à lista
	 * 
	 * @param listFileNames
	 *            - Lista de arquivos
	 * @throws IOException
	 */
	public void add(List<String> listFileNames) throws IOException {
        List<String> list = null;
        for (String file : listFileNames) {
            if (list == null) {
                list = new ArrayList<String>();
            }
            if (baseDir != null) {
                // Each name gets the same base dir joining as add(String), so both overloads build
                // identical paths.
                file = new StringBuilder(String.valueOf(baseDir)).append("/").append(file).toString();
            }
            file = IOUtils.pathFormat(file);
            list.add(file);
        }
        this.addOnList(list);
    }

	/**
	 * Adiciona uma lista de arquivos à lista
	 * 
	 * @param listFileNames
	 *            - String Lista com os nomes dos arquivos
	 * @throws IOException
	*/
	public void add(String[] listFileNames) throws IOException {
		// Array input goes through the list overload, so base dir joining and the existence check
		// are the same.
		this.add(ColUtils.toList(listFileNames));
	}

	/**
	 * Remove o arquivo da lista
	 * 
	 * @param fileName
	 *            - String com o nome do arquivo
	 */
	public void remove(String fileName) {
        if (baseDir != null) {
            // The base dir is joined here too, so remove() accepts the same relative names
            // that add() took.
            fileName = new StringBuilder(String.valueOf(baseDir)).append("/").append(fileName).toString();
        }
        List<String> matchingFiles = ColUtils.nvlList(IOUtils.listFiles(fileName));
        for (String file : matchingFiles) {
            if (listFiles == null) {
                listFiles = new ArrayList<String>();
            }
            if (contains(file)) {
                listFiles.remove(file);
            }
        }
    }

	
	/**
	 * Retorna a lista de arquivos
	 * 	
	 * @return List<String>
	 */
	public List<String> getFileNames() {
		return listFiles;
	}

	/**
	 * Adiciona um ou mais filtros de extensão
	 * 
	 * @param arrayFilterExtensionNames
	 *            - String[] Matriz de extensões para filtragem
	 */
	public void addFilterExtension(String[] arrayFilterExtensionNames) {
		this.addFilterExtension(ColUtils.toList(arrayFilterExtensionNames));
	}

	/**
	 * Adiciona uma lista de extensões para filtrar
	 * 
	 * @param listFilterExtensionNames
	 *            - List<String> com a lista dos nomes das extensões
	 */
	public void addFilterExtension(List<String> listFilterExtensionNames) {
		for (String filterExtensionName : listFilterExtensionNames) {
			this.addFilterExtension(filterExtensionName);
		}
	}

	/**
	 * Adiciona uma extensão para filtrar
	 * 
	 * @param filterExtensionName
	 *            - String nome da extensão
	 */
	public void addFilterExtension(String filterExtensionName) {
		if (listFilterExtension == null) {
			listFilterExtension = new ArrayList<String>();
		}
		// Extensions are kept without duplicates. The match is case sensitive, so "TXT" and "txt"
		// are two filters.
		if (!listFilterExtension.contains(filterExtensionName)){
		    listFilterExtension.add(filterExtensionName);
		}
	}

	/**
	 * Extrai o ZIP original no diretório da aplicação
	 * 
	 * @throws IOException
	 */
	public void extract() throws IOException {
		// Without an argument, the zip is extracted into the application path.
		this.extract(new SystemInfo().getApplicationPath());
	}

	/**
	 * Extrai o ZIP original de acordo com o nome passado como parâmetro
	 * 
	 * @param extractDirName
	 *            - String nome do diretório destino da extração do arquivo ZIP
	 * @throws IOException
	 */
	public void extract(String extractDirName) throws IOException {

		File zFileName;
		File extractDir;
		ZipFile zip = null;

		if (zipName == null) {
			throw new IOException("File name not defined");
		}

		zFileName = new File(zipName);
		extractDir = new File(extractDirName);

		File file = null;
		InputStream is = null;
		OutputStream os = null;
		boolean isFiltered;
		byte[] buffer = new byte[BUFFER_SIZE];

		try {

			if (!extractDir.exists()) {
				extractDir.mkdirs();
			}

			if (extractDir.exists() && extractDir.isDirectory()) {
				// The trailing separator keeps a sibling directory from passing the prefix test.
				// For example, with target "/tmp/out", the entry path "/tmp/outside/x" starts with
				// "/tmp/out" but not with "/tmp/out/".
				String canonicalDir = extractDir.getCanonicalPath();
				String canonicalPrefix = canonicalDir.endsWith(File.separator) ? canonicalDir
						: canonicalDir + File.separator;

				zip = new ZipFile(zFileName);

				Enumeration e = zip.entries();

				while (e.hasMoreElements()) {

					ZipEntry entry = (ZipEntry) e.nextElement();

					isFiltered = false;

					// When extension filters are set, only entries whose extension is in the list
					// are extracted. The comparison is case sensitive and the others are skipped.
					if (!ColUtils.isNull(listFilterExtension)) {
						String ext = IOUtils.getExtFile(entry.getName());

						if (!listFilterExtension.contains(ext)) {
							isFiltered = true;
						}
					}

					if (!isFiltered) {
						file = new File(extractDir, entry.getName());

						String canonicalFile = file.getCanonicalPath();
						// Canonical paths resolve ".." and links. Any entry that would land
						// outside the target directory stops the whole extraction with a
						// ZipException. Entries that resolve to the target itself are allowed.
						if (!canonicalFile.equals(canonicalDir) && !canonicalFile.startsWith(canonicalPrefix)) {
							throw new ZipException(new StringBuilder("Entry is outside of the target dir: ")
									.append(entry.getName()).append(".").toString());
						}

						if (entry.isDirectory()) {
							if (!file.exists()) {
								file.mkdirs();
							}
							continue;
						}

						// The parent directory is created because an entry may come before the
						// entry of its own directory, or the zip may hold no directory entry at
						// all.
						if (!file.getParentFile().exists()) {
							file.getParentFile().mkdirs();
						}

						try {
							is = zip.getInputStream(entry);
							os = new FileOutputStream(file);
							int bytes = 0;

							if (is == null)
								throw new ZipException(
										new StringBuilder("Error when reading the entrance of zip: ").append(entry.getName()).append(".").toString());

							// read returns -1 at the end of the entry. With a non-empty buffer it
							// blocks until at least one byte arrives, so the loop ends only at the
							// end.
							while ((bytes = is.read(buffer)) > 0) {
								os.write(buffer, 0, bytes);
							}

						} finally {
							// Both streams are closed for each entry whether the copy succeeded or
							// not. Close errors are ignored so they do not hide the copy
							// exception.
							if (is != null) {
								try {
									is.close();
								} catch (Exception e1) {
								}
							}
							if (os != null) {
								try {
									os.close();
								} catch (Exception e1) {
								}
							}
						}

					}

				}

			} else {

				throw new IOException(
						new StringBuilder("No such source directory: ").append(extractDirName).append(".").toString());

			}

		} finally {
			// The zip file is always released, including when an entry is rejected by the path
			// check.
			if (zip != null) {
				try {
					zip.close();
				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * Zipa uma lista de arquivos
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {

		FileOutputStream zipFile = null;
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		ZipOutputStream zos = null;
		boolean isFiltered;
		byte[] buffer = new byte[BUFFER_SIZE];

		if (zipName == null) {
			throw new IOException("File name not defined");
		}

		zipFile = new FileOutputStream(zipName);

		zos = new ZipOutputStream(new BufferedOutputStream(zipFile, BUFFER_SIZE));

		try {

			for (String file : listFiles) {

				try {

					if (IOUtils.fileExists(file)) {
						ZipEntry entry = null;

						// The entry name depends on which leading part is cut from the path. With
						// includePath and no base dir, the drive unit is cut. With a base dir, the
						// base dir is cut. Without includePath, the file's own directory is cut,
						// leaving the bare name.
						if (includePath) {
							if (baseDir == null) {
								entry = new ZipEntry(IOUtils.cutPathParent(file, IOUtils.getDriverUnit(file)));
							} else
								entry = new ZipEntry(IOUtils.cutPathParent(file, baseDir));
						} else {
							entry = new ZipEntry(IOUtils.cutPathParent(file, IOUtils.getDirName(file)));
						}

						isFiltered = false;

						if (!ColUtils.isNull(listFilterExtension)) {
							if (!StrUtils.isNull(IOUtils.getExtFile(entry.getName())) &&
							    !StrUtils.isEqualsIgnoreCase(IOUtils.getExtFile(entry.getName()), listFilterExtension)) {
								isFiltered = true;
							}
						}

						if (!isFiltered) {

							zos.putNextEntry(entry);
							zos.setMethod(ZipOutputStream.DEFLATED);

							fis = new FileInputStream(file);

							bis = new BufferedInputStream(fis, BUFFER_SIZE);

							int bytes = 0;

							while ((bytes = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
								zos.write(buffer, 0, bytes);
							}
						}

					}

				} finally {
					// An IOException on one file stops the zip and reaches the caller; these
					// blocks still close the streams.
					if (bis != null) {
						try {
							bis.close();
						} catch (Exception e) {
						}
					}

					if (fis != null) {
						try {
							fis.close();
						} catch (Exception e) {
						}
					}
				}

			}

		} finally {
			// Closing the zip stream writes the central directory; without it the archive cannot
			// be read, so a failure here reaches the caller.
			if (zos != null) {
				zos.close();
			}
		}

		try {
			zipFile.flush();
			zipFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
