// Build step run by gmavenplus in generate-sources (see README.md):
// 1. unpacks every AAR dependency (classes into target/classes or target/test-classes, res into target/aars),
// 2. rewrites old support-library names to androidx in the libraries built against it,
// 3. makes R.java and the resource package (target/resources.ap_) with Debian's aapt,
// 4. writes Robolectric's test_config.properties.
import java.util.zip.ZipFile
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def base = project.basedir
def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def aars = new File(target, 'aars')
def rDir = new File(target, 'generated-sources/r')
def stamp = new File(target, 'aars/.done')
// the unpacked copies are reused until this script or the pom changes
def key = (new File(base, 'build/prepare.groovy').text + new File(base, 'pom.xml').text).hashCode().toString()
def unpacked = stamp.exists() && stamp.text == key
// AARs compiled against the old support library
def jetify = ['refresh-layout-kernel', 'refresh-header-material', 'refresh-footer-ball', 'jiaozivideoplayer']
// library packages whose R is committed under src/main/java
def committedR = ['androidx.cardview', 'androidx.lifecycle.viewmodel.ktx'] as Set

def unzip = { File zip, File dest, Closure filter ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.isDirectory() || !filter(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            out.bytes = zf.getInputStream(e).bytes
        }
    }
}

def aarArtifacts = project.artifacts.findAll { it.type == 'aar' }
def resDirs = []
def packages = []
aarArtifacts.each { a ->
    def dir = new File(aars, "${a.groupId}-${a.artifactId}")
    if (!unpacked) { dir.deleteDir(); unzip(a.file, dir) { true } }
    if (new File(dir, 'res').isDirectory()) resDirs << new File(dir, 'res')
    def mf = new File(dir, 'AndroidManifest.xml')
    if (mf.exists()) {
        def pkg = (mf.text =~ /package="([^"]+)"/)
        if (pkg.find()) packages << pkg.group(1)
    }
}

if (!unpacked) {
    // classes of every AAR, the support-library ones last so that androidx names are known
    def androidx = [:]
    def indexJar = { File jar ->
        new ZipFile(jar).withCloseable { zf ->
            zf.entries().each { e ->
                if (e.name.startsWith('androidx/') && e.name.endsWith('.class')) {
                    def n = e.name[0..-7]
                    androidx.putIfAbsent(n.substring(n.lastIndexOf('/') + 1), n)
                }
            }
        }
    }
    project.artifacts.findAll { it.type == 'jar' && it.groupId.startsWith('androidx') }.each { indexJar(it.file) }
    aarArtifacts.each { a ->
        def dir = new File(aars, "${a.groupId}-${a.artifactId}")
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        jars.findAll { it.exists() }.each { jar ->
            if (a.groupId.startsWith('androidx')) indexJar(jar)
            if (!(a.artifactId in jetify)) unzip(jar, classes) { !it.startsWith('META-INF/') || it.startsWith('META-INF/services/') || it.endsWith('.kotlin_module') }
        }
    }
    def remapper = new Remapper() {
        String map(String name) {
            if (!name.startsWith('android/support/')) return name
            def mapped = androidx[name.substring(name.lastIndexOf('/') + 1)]
            return mapped ?: name
        }
    }
    aarArtifacts.findAll { it.artifactId in jetify }.each { a ->
        def dir = new File(aars, "${a.groupId}-${a.artifactId}")
        new ZipFile(new File(dir, 'classes.jar')).withCloseable { zf ->
            zf.entries().each { e ->
                if (e.isDirectory() || e.name.startsWith('META-INF/')) return
                def out = new File(classes, e.name)
                out.parentFile.mkdirs()
                def bytes = zf.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def cw = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0)
                    bytes = cw.toByteArray()
                }
                out.bytes = bytes
            }
        }
    }
    // resource rewrites that aapt1 needs
    resDirs.each { res ->
        res.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.text
            def n = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            if (f.parentFile.name.startsWith('values')) {
                n = n.replaceAll(/<attr format="[^"]*" (name="android:\w+")/, '<attr $1').replaceAll(/(<attr name="android:\w+") format="[^"]*"/, '$1')
            }
            if (f.parentFile.name.startsWith('layout')) n = n.replace('"@id/', '"@+id/')
            if (n != t) f.text = n
        }
    }
    stamp.parentFile.mkdirs()
    stamp.text = key
}

// aapt: the app's resources first, then the libraries' in resolution order
rDir.mkdirs()
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path, '-I', frameworkRes,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
if (new File(base, 'src/main/assets').isDirectory()) cmd += ['-A', new File(base, 'src/main/assets').path]
cmd += ['-J', rDir.path, '-F', new File(target, 'resources.ap_').path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// the app R with open nested classes, and a small R for each library package that extends it
def appPkg = (manifest.text =~ /package="([^"]+)"/).with { it.find(); it.group(1) }
def appR = new File(rDir, appPkg.replace('.', '/') + '/R.java')
appR.text = appR.text.replace('public static final class', 'public static class')
def types = (appR.text =~ /public static class (\w+) \{/).collect { it[1] }
(packages as Set).findAll { it != appPkg && !(it in committedR) }.each { pkg ->
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = "package ${pkg};\npublic final class R {\n" +
            types.collect { "    public static final class ${it} extends ${appPkg}.R.${it} {}\n" }.join() + "}\n"
}

// Robolectric finds the app through this file on the test class path
def cfg = new File(testClasses, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${new File(target, 'resources.ap_').path}\n" +
        "android_custom_package=${appPkg}\n"
