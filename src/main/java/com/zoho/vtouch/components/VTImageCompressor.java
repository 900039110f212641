package com.zoho.vtouch.components;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This VTImageCompressor class is used to compress the image
 * and choose the desired output file path and get image compressed progress message
 * <p>
 *     Compression quality can be customized by choosing a value from {@link CompressionType}
 * </p>
 *
 * <p>Sample Pseudocode
 * <pre>
 * <code>
 *
 * VTImageCompressor vtImageCompressor=new VTImageCompressor(context,fileInputStream,callback,compressionType);
 * vtImageCompressor.setCompressProgressMessage("Please wait...");
 * vtImageCompressor.setOutputFilePath("outputFilePath");
 * vtImageCompressor.setMaxFileLimit(10000);
 * vtImageCompressor.startCompression();
 *
 * </code>
 * </pre>
 */
public class VTImageCompressor {
    Context context;

    /**
     * string to display your desired progress message while image is compressing
     */
    String text;

    /**
     * string for cancel button text in process dialog
     */
    String cancelText = "Cancel";



    /**
     * Output file path can be set by using this
     * if output file path value not sets then it will save the image data in external cache directory with unique name
     */
    String outputFilePath;

    /**
     * if non-zero, a compressed file larger than this many bytes is reported as EXCEEDS_MAX_LIMIT
     */
    long maxLength = 0;
    /**
     * Set true only on a successful run and never reset.
     */
    public boolean isSuccess;
    public int code = 0;

    String inputFilePath;
    InputStream inputStream;
    byte[] byteArray;
    int sourceType = 0;
    private static final int FILEPATH = 1;
    private static final int INPUT_STREAM = 2;
    private static final int BYTE_ARRAY = 3;

    // COMPRESSION TYPE
    private int compressionType;
    int orientation = 0;
    CompressionCallback compressionCallback;
    String outputFileName;
    long compressedFileLength;
    int imgSource;
    /**
     * Stored and returned only. Compression does not read the image source.
     */
    public static final int CAMERA = 1;
    public static final int GALLERY = 2;
    public static final int OTHERS = 3;

    /**
     * result codes of the compression; 0 (the default code) means success
     */
    public static final int EXCEEDS_MAX_LIMIT = 1;
    /**
     * Returned by compressImage and stored in code. 0 means success.
     */
    public static final int FILE_NOT_FOUND_EXCEPTION = 2;
    public static final int OUT_OF_MEMORY_EXCEPTION = 3;
    public static final int OTHER_EXCEPTIONS = 4;


    /**
     * @param context allows access to application-specific resources and classes
     * @param byteArray byte array of image data
     * @param compressionCallback To get failed or success status of compression call back interface with its status
     * @param compressionType Compression type that interface with normal,medium,high values
     */
    public VTImageCompressor(Context context, byte[] byteArray, CompressionCallback compressionCallback, int compressionType){

        this.context = context;
        this.byteArray = byteArray;
        this.compressionCallback = compressionCallback;
        this.compressionType=compressionType;
        this.sourceType = BYTE_ARRAY;
    }


    /**
     * @param context allows access to application-specific resources and classes
     * @param inputStream input stream of image data
     * @param compressionCallback To get failed or success status of compression call back interface with its status
     * @param compressionType Compression type that interface with normal,medium,high values
     */
    public VTImageCompressor(Context context, InputStream inputStream, CompressionCallback compressionCallback,int compressionType){
        this.context = context;
        this.inputStream = inputStream;
        this.compressionCallback = compressionCallback;
        this.compressionType=compressionType;
        this.sourceType = INPUT_STREAM;
    }

    /**
     * @param context allows access to application-specific resources and classes
     * @param inputFilePath image file path that can be given to compress the picture from the file path
     * @param compressionCallback To get failed or success status of compression call back interface with its status
     * @param compressionType Compression type that interface with normal,medium,high values
     */
    public VTImageCompressor(Context context, String inputFilePath, CompressionCallback compressionCallback,int compressionType){
        this.context = context;
        this.inputFilePath = inputFilePath;
        this.compressionCallback = compressionCallback;
        this.compressionType=compressionType;
        this.sourceType = FILEPATH;

    }

    /**
     * @return inputFilePath
     */
    public String getInputFilePath(){
        return inputFilePath;
    }

    /**
     * @param filePath path the compressed image is written to
     */
    public void setOutputFilePath(String filePath){
        this.outputFilePath = filePath;
    }

    /**
     * @return filepath
     */
    public String getOutputFilePath(){
        return this.outputFilePath;
    }

    /**
     * @param text message shown in the progress dialog while compressing
     */
    public void setCompressProgressMessage(String text){
        this.text = text;
    }

    /**
     * @param compressCancelText text for cancel button
     */
    public void setCancelText(String compressCancelText){
        this.cancelText = compressCancelText;
    }

    /**
     * @param maxLength accept the maximum length in bytes
     * if the compressed image is larger than this the result code is EXCEEDS_MAX_LIMIT
     */
    public void setMaxFileLimit(long maxLength){
        this.maxLength = maxLength;
    }

    /**
     * @param outputFileName output file name of compressed image
     */
    public void setOutputFileName(String outputFileName) {
        this.outputFileName = outputFileName;
    }

    /**
     * @return - compressed output file name
     */
    public String getOutputFileName() {
        return this.outputFileName;
    }

    /**
     * @param imgSource image source (CAMERA, GALLERY or OTHERS)
     */
    public void setImageSource(int imgSource) {
        this.imgSource = imgSource;
    }

    /**
     * @return - image source
     */
    public int getImageSource(){
        return imgSource;
    }


    /**
     * @return - length in bytes
     */
    public long getCompressedFileLength(){
        return this.compressedFileLength;
    }

    public int getCompressionType() {
        return this.compressionType;
    }

    /**
     * compression is done in background
     * to get the output file path and to get error methods
     */
    public void startCompression() {
        // Shrink divisor for each side. COMPRESS_LOW, ORIGINAL and any unknown value keep 2.
        // COMPRESS_MEDIUM uses 4. COMPRESS_HIGH uses 6 from API 21 and 8 below it. JPEG quality
        // stays fixed, so the factor only changes the pixel size.
        int factor = 2;
        // get compression type and rount the factor value
        int compressionType = getCompressionType();
        if(compressionType == CompressionType.COMPRESS_MEDIUM )
            factor = 4;
        else if(compressionType == CompressionType.COMPRESS_HIGH)
            factor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 6 : 8;

        // here factor has been send to move in background task
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new CompressImageTask(context, factor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new CompressImageTask(context, factor).execute();
    }

    public boolean isCompressionSuccessful() {
        return isSuccess;
    }

    /**
     * Runs compressImage off the main thread. It shows an optional cancelable dialog and reports
     * to compressionCallback.
     */
    public class CompressImageTask extends AsyncTask<Object, Void, Void> {
        Context context;
        ProgressDialog dialog;
        private int factor;

        public CompressImageTask(Context context, int factor){
            this.context = context;
            this.factor = factor;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        private void showProgressDialog() {
            // display progress message during compression
            if (!TextUtils.isEmpty(text)){
                dialog = new ProgressDialog(context);
                // this progress message will be used while compressing the image
                dialog.setMessage(text);
                // the dialog can only be closed through its cancel button
                dialog.setCancelable(false);
                dialog.setButton(ProgressDialog.BUTTON_NEGATIVE,cancelText, cancelListener);
                // display the progress dialog
                dialog.show();
            }
        }

        /**
         * on click listener handle cancel event: notifies the callback
         * and cancels the task; onCancelled deletes the output file
         */
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                compressionCallback.onCompressionCancelled(VTImageCompressor.this);
                // this will cancel the background task when cancel button pressed
                CompressImageTask.this.cancel(true);
            }
        };

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // runs on the main thread after the background work has stopped writing
            if (!TextUtils.isEmpty(outputFilePath))
                deleteFile(outputFilePath);
        }

        @Override
        protected Void doInBackground(Object... params) {
            // AsyncTask makes this write visible to onPostExecute and the callback on the main
            // thread.
            code = compressImage(factor);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // compression completed
            compressionCallback.onCompressionComplete(VTImageCompressor.this);
            // dismiss the progress dialog if it was shown
            if(dialog != null)
                dialog.cancel();
        }

        /**
         * Compress the given image in background
         * Handle exceeds max limit case and out of memory exception and general exception
         * @param factor for compression to access bitmap in various resolution
         * @return is compressed or not compressed, compressed image return 0(default int code)
         */
        private int compressImage(int factor) {
            FileOutputStream out = null;

            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;

            Bitmap bitmap = null;
            byte[] streamBytes = null;
            // The bounds pass only fills outWidth/outHeight and allocates no pixels. It runs
            // outside the try below, so anything other than a stream read failure thrown here
            // or in the size arithmetic is not turned into a result code.
            switch(sourceType){

                case FILEPATH:
                    BitmapFactory.decodeFile(inputFilePath, option);
                    break;
                case INPUT_STREAM:
                    try {
                        streamBytes = readBytes(inputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return OTHER_EXCEPTIONS;
                    }
                    BitmapFactory.decodeByteArray(streamBytes, 0, streamBytes.length, option);
                    break;
                case BYTE_ARRAY:
                    BitmapFactory.decodeByteArray(byteArray, 0,byteArray.length,option);
                    break;
            }


            int actual_height = (option.outHeight);
            int actual_width = (option.outWidth);

            // Integer division happens before the float conversion. 3000 / 4 gives 750.
            float maxHeight = (actual_height / factor);
            float maxWidth = (actual_width / factor);

            // Both operands are int, so the ratio is floored before it becomes a float. A 4000
            // wide by 3000 high image gives 1, while maxRatio here gives 1000/750 = 1.33.
            float imgRatio = (actual_width / actual_height);
            float maxRatio = (maxWidth / maxHeight);

            // This to make sure that image has compressed to the given value.
            if (actual_height > maxHeight || actual_width > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actual_height;
                    actual_width = (int) (imgRatio * actual_width);
                    actual_height = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actual_width;
                    actual_height = (int) (imgRatio * actual_height);
                    actual_width = (int) maxWidth;
                } else {
                    actual_height = (int) maxHeight;
                    actual_width = (int) maxWidth;

                }
            }

            // Must run while outWidth/outHeight still hold the full source size, because the
            // decode below overwrites them.
            option.inSampleSize = calculateInSampleSize(option, actual_width, actual_height);
            option.inJustDecodeBounds = false;
            option.inPurgeable = true;
            option.inInputShareable = true;
            // 16 KiB scratch buffer for the decoder.
            option.inTempStorage = new byte[16 * 1024];

            try {
                switch(sourceType){

                    case FILEPATH:
                        bitmap = BitmapFactory.decodeFile(inputFilePath, option);
                        break;
                    case INPUT_STREAM:
                        // Decodes the bytes read from the stream during the bounds pass.
                        bitmap = BitmapFactory.decodeByteArray(streamBytes, 0, streamBytes.length, option);
                        break;
                    case BYTE_ARRAY:
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0,byteArray.length,option);
                        break;
                }
                Bitmap scaledBitmap = Bitmap.createBitmap(actual_width, actual_height, Bitmap.Config.ARGB_8888);

                // After a full decode, outWidth/outHeight hold the sampled size. In the 4000x3000
                // example, sample size 4 decodes 1000x750, so both ratios are 1.0. They only
                // stretch when the sample size leaves a mismatch.
                float ratioX = (float) actual_width / option.outWidth;
                float ratioY = (float) actual_height / option.outHeight;
                float middleX = actual_width / 2f;
                float middleY = actual_height / 2f;

                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

                Canvas canvas = new Canvas(scaledBitmap);
                canvas.setMatrix(scaleMatrix);
                // Draws the decoded image centred, then scales it about the centre to fill
                // scaledBitmap exactly. If the decode returned null, this throws and ends as
                // OTHER_EXCEPTIONS.
                canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
                // Only scaledBitmap is used from here on.
                recycleBitmap(bitmap);
                // create unique filename with date and time
                if(TextUtils.isEmpty(outputFilePath)){
                    // The name has one-second resolution, so two runs in the same second write the
                    // same path.
                    String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(System.currentTimeMillis()));
                    // The generated path is stored. getOutputFilePath and the cancel handler then
                    // see it, and later runs on this instance reuse it.
                    outputFilePath = context.getExternalCacheDir().getAbsolutePath() + "/Image_" + timeStamp + ".jpg";
                }
                // Opened before encoding. A path that cannot be created ends as
                // FILE_NOT_FOUND_EXCEPTION.
                out = new FileOutputStream(outputFilePath);

                // Must run before setExifAttributes, which writes the orientation this call
                // resets.
                Bitmap newBitmap = getRotatedBitmapIfRequired(scaledBitmap);
                // write the compressed bitmap at the destination specified by filename
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                if (newBitmap != scaledBitmap)
                    recycleBitmap(scaledBitmap);
                recycleBitmap(newBitmap);
                // set the EXIF data after the file has been saved
                setExifAttributes();
                File file = new File(outputFilePath);
                // saveAttributes rewrites the file, so the length is only final after it.
                compressedFileLength = file.length(); //Need to set this after setExifAttribute
                // A maxLength of 0 disables the limit. An oversized file is left on disk and
                // isSuccess stays false.
                if(maxLength != 0 && compressedFileLength > maxLength){
                    return EXCEEDS_MAX_LIMIT;
                }else if(file.length() == 0){
                    return OTHER_EXCEPTIONS;
                }else{
                    isSuccess = true;
                    // Returns 0, the success code.
                    return 0;
                }
            }catch(FileNotFoundException e){
                e.printStackTrace();
                return FILE_NOT_FOUND_EXCEPTION;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return OUT_OF_MEMORY_EXCEPTION;
            } catch (Exception e){
                e.printStackTrace();
                return OTHER_EXCEPTIONS;
            }finally {
                if(out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        }

        /**
         * Calculate the bitmap value and reduce the size while loading the bitmap
         * meant to reduce the loading time of Bitmap
         * @param options values of bitmap obtained from BitmapFactory
         * @param reqWidth normal width of bit map(image)
         * @param reqHeight normal height of bit map(image)
         * @return calculated in sample size
         */
        public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            int height = options.outHeight;
            int width = options.outWidth;
            final float totalPixels = width * height;
            // The decoded image may have at most twice the requested pixel count. The loop below
            // raises the sample size until it fits.
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {
                // Integer division floors before rounding. 3000 / 700 gives 4.
                inSampleSize = Math.round(height / reqHeight);
                int sampleSizeByWidth = Math.round(width / reqWidth);

                // Keeps the smaller of the two ratios so that neither decoded side drops below the
                // requested size.
                if (inSampleSize >= sampleSizeByWidth) {
                    inSampleSize = sampleSizeByWidth;
                }
            }
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
            return inSampleSize;
        }

        /**
         * The image from camera and it needs to rotate then this method will rotate the image for 90,180,270 degree
         * @param bitmap normal bitmap of selected camera image
         * @return rotated bitmap
         */
        private Bitmap getRotatedBitmapIfRequired(Bitmap bitmap){
            ExifInterface exif = null;
            // Stream and byte-array sources carry no readable EXIF here, so they are never
            // rotated.
            if(TextUtils.isEmpty(inputFilePath)){
                return bitmap;
            }else{
                try {
                    exif = new ExifInterface(inputFilePath);
                    // The tag defaults to 0 when absent. Values other than the three rotations are
                    // kept and copied to the output as read.
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    Matrix matrix = new Matrix();
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        // The pixels are rotated now, so the copied tag must say normal. Otherwise
                        // viewers would rotate the image again.
                        orientation = ExifInterface.ORIENTATION_NORMAL;
                        matrix.postRotate(90);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        orientation = ExifInterface.ORIENTATION_NORMAL;
                        matrix.postRotate(180);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        orientation = ExifInterface.ORIENTATION_NORMAL;
                        matrix.postRotate(270);
                    }
                    return Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (IOException | OutOfMemoryError e) {
                    e.printStackTrace();
                    // On an EXIF read failure, the image is kept unrotated.
                    return bitmap;
                }
            }
        }

        private void setExifAttributes() {
            try{
                // Only file-path sources have EXIF to copy.
                if(TextUtils.isEmpty(inputFilePath)){

                }else{
                    ExifInterface oldExif = new ExifInterface(inputFilePath);
                    String[] attributes = new String[]{
                            ExifInterface.TAG_MODEL,
                            ExifInterface.TAG_DATETIME,
                            ExifInterface.TAG_MAKE,
                            ExifInterface.TAG_FLASH,
                            ExifInterface.TAG_GPS_LATITUDE,
                            ExifInterface.TAG_GPS_LONGITUDE,
                            ExifInterface.TAG_GPS_LATITUDE_REF,
                            ExifInterface.TAG_GPS_LONGITUDE_REF,
                            ExifInterface.TAG_EXPOSURE_TIME,
                            ExifInterface.TAG_F_NUMBER,
                            ExifInterface.TAG_ISO_SPEED_RATINGS,
                            ExifInterface.TAG_GPS_ALTITUDE,
                            ExifInterface.TAG_GPS_ALTITUDE_REF,
                            ExifInterface.TAG_GPS_TIMESTAMP,
                            ExifInterface.TAG_GPS_DATESTAMP,
                            ExifInterface.TAG_WHITE_BALANCE,
                            ExifInterface.TAG_FOCAL_LENGTH,
                            ExifInterface.TAG_GPS_PROCESSING_METHOD,
                            ExifInterface.TAG_ORIENTATION,
                    };
                    ExifInterface newExif = new ExifInterface(outputFilePath);
                    for (int i = 0; i < attributes.length; i++) {
                        // Only tags present in the source are written. Orientation comes from the
                        // field set during rotation.
                        String value = oldExif.getAttribute(attributes[i]);
                        if (value != null) {
                            if(ExifInterface.TAG_ORIENTATION.equals(attributes[i]))
                                newExif.setAttribute(attributes[i], String.valueOf(orientation));
                            else
                                newExif.setAttribute(attributes[i], value);
                        }
                    }
                    newExif.saveAttributes();
                }
            } catch (IOException | OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads the whole stream into a byte array
         */
        private byte[] readBytes(InputStream in) throws IOException {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[16 * 1024];
            int n;
            while ((n = in.read(chunk)) != -1)
                buffer.write(chunk, 0, n);
            return buffer.toByteArray();
        }

        /**
         * Recycles the given bitmap if it is not null
         * @param b bitmap to recycle
         */
        private void recycleBitmap(Bitmap b) {
            if(b != null)
                b.recycle();
        }

        /**
         * Returns false when the file does not exist.
         */
        private boolean deleteFile(String path){
            File file = new File(path);
            if (file.exists())
                return file.delete();
            return false;
        }
    }

    public interface CompressionCallback {
        void onCompressionComplete(VTImageCompressor vtImageCompressor);
        void onCompressionCancelled(VTImageCompressor vtImageCompressor);
    }

    public interface CompressionType{
        /**
         * ORIGINAL has no branch in startCompression, so it shrinks by 2 like COMPRESS_LOW.
         */
        int ORIGINAL = 3;
        int COMPRESS_LOW=0;
        int COMPRESS_MEDIUM=1;
        int COMPRESS_HIGH=2;

    }
}
