/*
 * Checks FileTools, DisplayUtil and MD5Utils on real files in the app's cache folder and on fixed
 * strings, under a plain Application so that the app's own startup does not run.
 */
package com.uu.common.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonUtilsRulesTest {

    @Test
    fun clearingACacheFolderEmptiesItButKeepsIt() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "apk")
        File(dir, "sub").mkdirs()
        File(dir, "a.apk").writeBytes(ByteArray(3))
        File(dir, "sub/b.bin").writeBytes(ByteArray(5))
        File(dir, "empty.txt").createNewFile()
        // getDirSize sums file lengths through subfolders: 3 bytes from a.apk, 5 from sub/b.bin
        // and 0 from empty.txt give 8.
        assertEquals(8L, FileTools.getDirSize(dir))
        // Only regular files holding bytes count as present.
        assertTrue(FileTools.isExists(File(dir, "a.apk").path))
        assertFalse(FileTools.isExists(File(dir, "empty.txt")))
        assertFalse(FileTools.isExists(dir))

        FileTools.deleteDir(dir)
        // The download code writes into the folder right after clearing it.
        assertTrue(dir.isDirectory)
        assertEquals(0, dir.list()!!.size)
        // A folder that does not exist measures 0 rather than failing.
        assertEquals(0L, FileTools.getDirSize(File(dir, "missing")))
    }

    @Test
    fun fullWidthTextTurnsHalfWidthAndChineseIsDetected() {
        // ToDBC maps the full-width letters and comma to ASCII and the ideographic space U+3000 to
        // a plain space. A null input is accepted.
        assertEquals("AB, 12", DisplayUtil.ToDBC("ＡＢ，\u300012"))
        assertEquals("", DisplayUtil.ToDBC(null))
        assertTrue(DisplayUtil.isChinese("乐"))
        assertFalse(DisplayUtil.isChinese("ａ"))
        // The sign digest is the same one Tools.md5 gives.
        assertEquals(Tools.md5("uid12mobile-android"), MD5Utils.getMD5String("uid12mobile-android"))
    }
}
