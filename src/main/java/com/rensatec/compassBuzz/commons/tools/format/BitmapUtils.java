package com.rensatec.compassBuzz.commons.tools.format;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Utilitaria encargada de obtener imagenes comprimidas
 *
 */
public class BitmapUtils {

    /**
     * Obtener imagen comprimida en array de bytes
     *
     * @param bitmap         El bitmap de la imagen
     * @param formatBmp      formato de la imagen: JPEG, PNG, WEBP
     * @param qualityPercent Porcentaje de calidad de 0(Peor) a 100(Mejor)
     * @return La imagen en un array de bytes
     */
    public static byte[] compressBitmap( Bitmap bitmap, Bitmap.CompressFormat formatBmp, int qualityPercent ) {
        byte[] arrayByteResult = null;
        if( bitmap != null ) {
            ByteArrayOutputStream streamBmp = new ByteArrayOutputStream();
            bitmap.compress( formatBmp, qualityPercent, streamBmp );
            arrayByteResult = streamBmp.toByteArray();
        }

        return arrayByteResult;
    }

    /**
     * Guarda una imagen en una ruta específica
     *
     *
     * @param bitmap         El bitmap de la imagen
     * @param namePic      Nombre de la imagen para guardar en el directorio
     * @return Donde se guardo la imagen
     */
    public static File saveBitmapToFile( Bitmap bitmap, String namePic ){
        // Failures are swallowed and the File for this path is still returned, even if nothing was
        // written.
        final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleBank";

        try{
            // Shrinks to 35% per side before writing; e.g. 1000x800 becomes 350x280.
            bitmap = scaleForSharing(bitmap);
            File dir = new File(PATH);

            if(!dir.exists()){ dir.mkdirs(); }

            File file = new File(dir, namePic);
            Document zip = new Document();
            PdfWriter.getInstance( zip, new FileOutputStream(file) );
            zip.open();

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100 , byteArrayOutputStream);
            zip.add( Image.getInstance(byteArrayOutputStream.toByteArray()));
            zip.close();
        }catch(Exception e){}

        return new File(PATH +"/"+ namePic);
    }

    /**
     * Guarda varios bitmaps en un solo archivo en el directorio de las imagenes.
     * @param bitmaps Es la lista de imagenes.
     * @param namePic Nombre del archivo
     * @return La referencia del archivo donde se guardo
     */
    public static File saveBitmapsToFile( List<Bitmap> bitmaps, String namePic ){
        final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleBank";

        try{
            File dir = new File(PATH);

            if(!dir.exists()){ dir.mkdirs(); }

            File file = new File(dir, namePic);
            Document zip = new Document();
            PdfWriter.getInstance( zip, new FileOutputStream(file) );
            zip.open();

            Bitmap resizedBitmap;
            ByteArrayOutputStream byteArrayOutputStream;

            // Each bitmap is scaled to 35% and written as lossless PNG in list order into the one
            // file.
            for(int i = 0; i < bitmaps.size(); i++) {
                resizedBitmap = scaleForSharing(bitmaps.get(i));
                byteArrayOutputStream = new ByteArrayOutputStream();
                resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                zip.add( Image.getInstance(byteArrayOutputStream.toByteArray()) );
            }
            zip.close();
        }catch(Exception e){}

        return new File(PATH +"/"+ namePic);
    }

    /**
     * Decodifica una imagen en base 64 y la convierte en bitmap
     *
     * @return bitmap
     */
    public static Bitmap decodeBase64( String encodedImage ) {
        // Throws IllegalArgumentException on malformed Base64; undecodable image bytes return
        // null.
        byte[] decodedString = Base64.decode( encodedImage, Base64.DEFAULT );
        return BitmapFactory.decodeByteArray( decodedString, 0, decodedString.length );
    }

    /**
     * Decodifica una imagen en base 64, la convierte en bitmap y la escala
     *
     * @return bitmap
     */
    public static Bitmap scaleBase64Bitmap( String encodedImage, double ratio ) {
        Bitmap bmp = decodeBase64( encodedImage );
        if( bmp != null ) {
            // Ratio applies to both sides and is truncated; e.g. ratio 0.5 on 301x200 gives
            // 150x100.
            bmp = Bitmap.createScaledBitmap( bmp, (int) (bmp.getWidth() * ratio), (int) (bmp.getHeight() * ratio), true );
        }
        return bmp;
    }

    /**
     * Codifica un bitmap a un string en formato Jpeg & Base 64.
     *
     * @return cadena en Base 64
     */
    public static String encodeJpegBase64( Bitmap image ) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A null image yields the Base64 of zero bytes, an empty string, rather than null.
        if( image != null ) {
            image.compress( Bitmap.CompressFormat.JPEG, 100, baos );
        }
        return Base64.encodeToString( baos.toByteArray(), Base64.DEFAULT );
    }

    /**
     * Codifica un bitmap a un string en formato Png & Base 64.
     *
     * @return cadena en Base 64
     */
    public static String encodePngBase64( Bitmap image ) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if( image != null ) {
            image.compress( Bitmap.CompressFormat.PNG, 100, baos );
        }
        return Base64.encodeToString( baos.toByteArray(), Base64.DEFAULT );
    }

    /**
     * Obtiene y comprime el contenido de una imagen.
     *
     * @param selectedImage Es la referencia el archivo que se obtendrá
     * @param context       Contexto donde se necesita obtener el archivo
     * @return Array de byte de la imagen
     */
    public static byte[] loadCompressedImage( Uri selectedImage, Context context ) {
        InputStream imageStream;
        byte[] byteArrayPic = null;
        Bitmap yourSelectedImage;
        Bitmap yourSelectedImageScaled;

        try {

            // The first stream only tests that the URI opens and is closed at once; a second stream is
            // opened for decoding.
            InputStream testStream = context.getContentResolver().openInputStream( selectedImage );
            if( testStream != null ) {
                testStream.close();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = false;

                imageStream = context.getContentResolver().openInputStream( selectedImage );
                yourSelectedImage = BitmapFactory.decodeStream( imageStream, null, options );

                imageStream.close();

                // Halves each side before JPEG compression at quality 30; e.g. 4000x3000 becomes
                // 2000x1500.
                yourSelectedImageScaled = scaleBitmap( yourSelectedImage, yourSelectedImage.getWidth() / 2, yourSelectedImage.getHeight() / 2 );

                byteArrayPic =
                        BitmapUtils.compressBitmap( yourSelectedImageScaled, Bitmap.CompressFormat.JPEG, 30 );
            }
        } catch( Exception e ) {

        }

        return byteArrayPic;
    }

    /**
     * Obtiene la orientación de una foto desde un intent.
     *
     * @param resolver API que obtiene información del Intent
     * @param uri      Contenedor donde se guarda la información del Intent
     * @return Int de la orientación
     */
    public static int getExifOrientation( ContentResolver resolver, Uri uri ) {

        // Returns -1 when the query fails or the file cannot be read; 0 means no orientation tag.
        Cursor cursor = resolver.query( uri, null, null, null, null );
        if( cursor != null ) {
            cursor.moveToFirst(); /// Get the results

            // Requires the DATA column; the cursor stays open on the IOException path.
            String imgPath = cursor.getString( cursor.getColumnIndex( MediaStore.Images.Media.DATA ) );

            try {
                ExifInterface exif = null;
                exif = new ExifInterface( imgPath );
                cursor.close();
                return exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, 0 );
            } catch( IOException e ) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Obtener una imagen desde un listview, ya sea de una página o páginadas dependiendo del
     * especto pedido.
     *
     * @param listView      ListView que se necesita convertir a bitmap
     * @param widthScreen   Ancho en que se convertirá la pantalla
     * @param heightScreen  Alto que se convertirá la pantalla
     * @return              Arreglo de bitmap con el conteo de las páguinas generadas
     */
    public static List<Bitmap> captureListView( ListView listView, int widthScreen, int heightScreen ) {
        ListAdapter adapter = listView.getAdapter();
        // Each row is measured at the given width with unbounded height and drawn from its drawing
        // cache.
        int width = widthScreen;
        int itemscount = adapter.getCount();
        int allitemsheight = 0;
        List<Bitmap> bmps = new ArrayList<Bitmap>();
        List<Bitmap> bitmaps = new ArrayList<>();

        for( int i = 0; i < itemscount; i++ ) {
            View childView = adapter.getView( i, null, listView );
            childView.measure( View.MeasureSpec.makeMeasureSpec( width, View.MeasureSpec.EXACTLY ), View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ) );
            childView.layout( 0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight() );
            childView.setDrawingCacheEnabled( true );
            childView.buildDrawingCache();
            bmps.add( childView.getDrawingCache() );
            // allitemsheight keeps the tallest row, not the sum.
            if( childView.getMeasuredHeight() > allitemsheight ) {
                allitemsheight = childView.getMeasuredHeight();
            }

        }

        Bitmap tempBitmap = Bitmap.createBitmap( width, heightScreen, Bitmap.Config.ARGB_8888 );
        Canvas tempCanvas = new Canvas( tempBitmap );
        int top = 0;
        // A new page starts once top passes heightScreen minus the tallest row, so the next row
        // fits; e.g. 1000 high with 120-tall rows breaks after top exceeds 880.
        int alturaPag = heightScreen - allitemsheight;
        //white bg
        tempCanvas.drawColor( Color.WHITE );
        Paint paint = new Paint();

        for( int i = 0; i < bmps.size(); i++ ) {
            if( top > alturaPag ) {
                bitmaps.add( tempBitmap );
                tempBitmap = Bitmap.createBitmap( width, heightScreen, Bitmap.Config.ARGB_8888 );
                tempCanvas = new Canvas( tempBitmap );
                tempCanvas.drawColor( Color.WHITE );
                top = 0;
            }
            Bitmap bmp = bmps.get( i );
            if( !tempBitmap.isRecycled() ) {
                tempCanvas.drawBitmap( bmp, 0, top, paint );
            }

            top += bmp.getHeight();
        }
        // The last partial page is always added, so an empty adapter still yields one blank white
        // page.
        bitmaps.add( tempBitmap );
        return bitmaps;
    }

    public static Bitmap scaleForSharing(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) 0.35);
        float scaleHeight = ((float) 0.35);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Modificar la orientación de un bitmap mediante un check en tipo int.
     *
     * @param bitmap      Imagen que se modificará
     * @param orientation Es el código que hace referencia a la orientación que se necesita.
     * @return Bitmap con la orientación nueva
     */
    public static Bitmap rotateByExifOrientation( Bitmap bitmap, int orientation ) {
        Matrix matrix = new Matrix();

        switch( orientation ) {
            case ExifInterface.ORIENTATION_NORMAL:
                return bitmap;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale( -1, 1 );
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate( 180 );
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // Rotate 180 then mirror horizontally equals a vertical flip.
                matrix.setRotate( 180 );
                matrix.postScale( -1, 1 );
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate( 90 );
                matrix.postScale( -1, 1 );
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate( 90 );
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate( -90 );
                matrix.postScale( -1, 1 );
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate( -90 );
                break;
            default:
                return bitmap;
        }

        try {
            Bitmap bmRotated = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true );
            // The input is recycled on success, so callers must not use it afterwards; on
            // OutOfMemoryError it stays valid and null is returned.
            bitmap.recycle();
            return bmRotated;
        } catch( OutOfMemoryError e ) {
            return null;
        }
    }

    /**
     * Escala un bitmap con TODOS los parámetros disponibles.
     *
     * @param bitmap Imagen a convertir
     * @param newX   Ancho nuevo
     * @param newY   Alto nuevo
     * @return Bitmap modificado
     */
    public static Bitmap scaleBitmap( Bitmap bitmap, float newX, float newY ) {
        if( bitmap != null ) {
            int bitmapOldX = bitmap.getWidth();
            int bitmapOldY = bitmap.getHeight();

            // Target sizes are absolute pixels; a zero-sized source gives infinite scale factors.
            float scaleWidth = newX / bitmapOldX;
            float scaleHeight = newY / bitmapOldY;

            Matrix matrix = new Matrix();
            matrix.postScale( scaleWidth, scaleHeight );

            return Bitmap.createBitmap( bitmap, 0, 0, bitmapOldX, bitmapOldY, matrix, true );
        } else {
            return null;
        }
    }

    /**
     * Decodifica un array de bytes con una tiene un baja calidad para redicir su tamaño.
     *
     * @param decryptedBytes Bytes de la imagen
     * @param reqWidth       Ancho deseado
     * @return Un bitmap escalado
     */
    public static Bitmap decodeSampledBitmap( byte[] decryptedBytes, int reqWidth ) {
        Bitmap bitmap = null;

        try {
            //decode with inJustDecodeBounds = true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeByteArray( decryptedBytes, 0, decryptedBytes.length, options );

            // Calculate inSampleSize
            int height = options.outHeight * reqWidth / options.outWidth;
            int width = reqWidth;

            if( options.outWidth <= width && options.outHeight <= height ) {
                options.inSampleSize = 1;
            } else {
                // Use the larger of both size ratios
                int remainderW = options.outWidth / width;
                int remainderH = options.outHeight / height;

                // Larger integer ratio wins; for the example above both are 4, so every fourth
                // pixel is kept.
                options.inSampleSize = (remainderW > remainderH ? remainderW : remainderH);
            }
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            bitmap = BitmapFactory.decodeByteArray( decryptedBytes, 0, decryptedBytes.length, options );

        } catch( Exception ex ) {
        }

        // Returns null on any failure, including a zero outWidth from undecodable bytes.
        return bitmap;
    }
}
