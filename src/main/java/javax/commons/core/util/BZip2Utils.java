package javax.commons.core.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.commons.compress.compressors.CompressorOutputStream;
import org.apache.commons.compress.compressors.CompressorStreamFactory;

/**
 * Utilitários para compactação no formato bzip2
 */
public class BZip2Utils {

    /**
     * Construtor
     */
    private BZip2Utils() {
        super();
    }

    /**
     * Compacta um arquivo binário para formato bzip2
     * @param inputFile
     * @param outputFile
     */
    public static final void compress(String inputFile, String outputFile) throws Exception {
        FileInputStream fis = null;
        OutputStream os = null;
        CompressorOutputStream cos = null;
        // Every failure, closing included, reaches the caller.
        try {
            fis = new FileInputStream(inputFile);
            os = new FileOutputStream(outputFile);
            // Cria um CompressorStreamFactory. Passa uma string que identifica o tipo de compressor.
            cos = new CompressorStreamFactory().createCompressorOutputStream("bzip2", os);
            // Copia um InputStream para um OutputStream.
            org.apache.commons.compress.utils.IOUtils.copy(fis, cos);
        } finally {
            try {
                // The compressor is closed before the file stream so that its last block and
                // trailer are written into the stream before it closes.
                if (ObjUtils.isNotNull(cos)) {
                    cos.close();
                }
                if (ObjUtils.isNotNull(os)) {
                    os.close();
                }
                if (ObjUtils.isNotNull(fis)) {
                    fis.close();
                }
            } catch (Exception e) {
                throw e;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        String root = "c:/temp/";
        // Arquivo de entrada
        String in = new StringBuilder(root).append("bkp-201506151553518.fbk").toString();
        // Arquivo saída
        String out = new StringBuilder(root).append("teorema.bz2").toString();
        // Chama o método compress
        compress(in, out);
    }
}
