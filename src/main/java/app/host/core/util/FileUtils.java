/*
 * Static file helpers: writing strings in append or overwrite mode, decoding a large Base64 string
 * into a file chunk by chunk, appending lines to a text file after making its directory, summing a
 * folder's size recursively and copying a stream into a file. Most methods catch and print or log
 * their own errors, so callers see failure only as a missing or partial file. The stream copy lets
 * IOException through.
 */
package app.host.core.util;

import android.util.Base64;
import android.util.Log;

import app.browser.main.StringDecryptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

public class FileUtils {
    /**
     * Bytes come from the platform default charset; append false truncates an existing file, and a
     * missing parent directory makes the open fail, which is only printed.
     */
    public static void writeFile(String path,String content, boolean append) {
        try (FileOutputStream os = new FileOutputStream(path, append)) {
            os.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void DecodeFile(String b64,String outPath)
    {
        FileOutputStream fos = null;
        try {
            File jsFileFolder = new File(outPath);
            if (!jsFileFolder.exists()) {
                jsFileFolder.createNewFile();
            }
            String outputFileName =jsFileFolder.getAbsolutePath();

            File finalDecodedJSFile = new File(outputFileName);
            if(finalDecodedJSFile.exists())
            {
                finalDecodedJSFile.delete();
            }

            fos = new FileOutputStream(finalDecodedJSFile);
            int b64Length=b64.length();
            // Decoding 512000 characters at a time bounds each decoded array; 512000 is a multiple
            // of 4, so each full chunk holds whole Base64 groups when the input has no line
            // breaks.
            int splitBuffer=500 * 1024;//500KB
            // The ceiling counts a final partial chunk: 1,200,000 characters gives 3 chunks, the
            // last covering 1,024,000 to 1,200,000; an empty string gives 0 chunks and an empty
            // file.
            int splitSize= (int) Math.ceil((double)b64Length/(double)splitBuffer);
            for(int i=0;i<splitSize;i++)
            {
                int endIndex=(i+1)*splitBuffer;
                if(endIndex>b64Length)
                {
                    endIndex=b64Length;
                }
                String b642=b64.substring(i*splitBuffer,endIndex);
                // Only IOException is caught, so malformed Base64 throws IllegalArgumentException
                // out of the method after the finally block closes the stream.
                byte[] data = Base64.decode(b642, Base64.DEFAULT);
                fos.write(data);
            }
            fos.flush();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally
        {
            if(fos!=null)
            {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Overwrites path with content in the default charset, in 1,048,576-character slices; slicing
     * does not change the bytes written, and empty content leaves an empty file.
     */
    public static void writeFile(String path,String content) {
        try (OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(path))) {

            int b64Length=content.length();
            int splitBuffer=1024 * 1024;//1MB
            int splitSize= (int) Math.ceil((double)b64Length/(double)splitBuffer);
            for(int i=0;i<splitSize;i++)
            {
                int endIndex=(i+1)*splitBuffer;
                if(endIndex>b64Length)
                {
                    endIndex=b64Length;
                }
                String b642=content.substring(i*splitBuffer,endIndex);

                os.write(b642);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins filePath and fileName with no separator, so filePath must end with one;
     * makeRootDirectory uses mkdir, which creates only the last missing level, and the File is
     * returned even if creation failed.
     */
    private static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    public static void writeTxtToFile(String strcontent, String path, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        String TAG = StringDecryptor.decrypt("");
        String TAG1 = StringDecryptor.decrypt("");
        // makeFilePath runs first; if the file still does not exist afterwards, the check below
        // retries with mkdirs, which builds every missing parent level.
        makeFilePath(path, fileName);

        String strFilePath = path + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + System.lineSeparator();
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d(TAG, TAG1 + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            try (RandomAccessFile raf = new RandomAccessFile(file, "")) {
                // Seeking to the current length first makes the write append the line instead of
                // overwriting from the start.
                raf.seek(file.length());
                raf.write(strContent.getBytes());
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecryptor.decrypt("") + e);
        }

    }
    /**
     * Sums file lengths, recursing into subdirectories; listFiles returns null for a non-directory
     * or unreadable path, and the resulting exception is caught, so such a path counts as 0, and
     * an error partway through returns the sum so far.
     */
    public static  long getFolderSize(String folderPath) throws Exception {
            File f=new File(folderPath);
            long size = 0;
            try {
                File[] fileList = f.listFiles();
                for (int i = 0; i < fileList.length; i++) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i].getAbsolutePath());
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return size;
    }
    public static void  writeFile(InputStream inputStream,File mapFile) throws IOException
    {
        // Parent directories are created and any existing file deleted, so the copy starts from an
        // empty file; getParentFile is called on mapFile before anything else, so it must be
        // non-null.
        if(!mapFile.getParentFile().exists())
        {
            mapFile.getParentFile().mkdirs();
        }
        if (mapFile != null && mapFile.exists())
        {
            mapFile.delete();
        }
        // Listing inputStream in the try header closes the caller's stream along with the output;
        // data moves in 131,072-byte reads until read returns -1.
        try (inputStream; FileOutputStream mapFileOutputStream=new FileOutputStream(mapFile)) {
            byte[] buffer=new byte[128*1024];
            int len=0;
            while((len=inputStream.read(buffer))!=-1)
            {
                mapFileOutputStream.write(buffer,0,len);
            }
            mapFileOutputStream.flush();
        }
    }
}
