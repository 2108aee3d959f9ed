#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Maven copies every AAR of the build to target/aars. This unpacks each one's classes.jar (and libs/*.jar)
onto the class path (target/classes), and compiles its res/ together with the app's src/main/res by
Debian's aapt into the R classes (the app's com.talrerel.osmose.android.seguin.R and each library
package's R) and a resource apk, target/resources.ap_, that Robolectric loads in its default (binary)
resource mode through com/android/tools/test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
LIB_RES = os.path.join(TARGET, "aar-res")
R_SRC = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
R_PACKAGE = "com.talrerel.osmose.android.seguin"


def unpack_jar(data, into):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.upper().startswith("META-INF/") and not name.endswith(".kotlin_module"):
                continue
            path = os.path.join(into, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = jar.read(entry)
            if name.endswith(".class") and data[6:8] > b"\x00\x3d":
                # flexible-adapter 5.1.0 on Maven Central is marked Java 21 but uses nothing past Java 17,
                # the JDK of the build machines: mark it 17 so that javac and the tests load it
                data = data[:6] + b"\x00\x3d" + data[8:]
            with open(path, "wb") as out:
                out.write(data)


def unpack_aar(aar):
    """Classes onto the class path; returns (package, res folder or None)."""
    name = os.path.basename(aar)[:-len(".aar")]
    res_dir = os.path.join(LIB_RES, name)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8")).group(1)
        for entry in names:
            if entry == "classes.jar" or entry.startswith("libs/") and entry.endswith(".jar"):
                unpack_jar(z.read(entry), CLASSES)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            return package, None
        shutil.rmtree(res_dir, ignore_errors=True)
        for entry in res:
            path = os.path.join(res_dir, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(entry)
            if "/layout" in entry:
                # aapt (v1) wants an id declared before a layout refers to it
                data = data.replace(b'="@id/', b'="@+id/')
            if "/values" in entry:
                # Debian's aapt (Android 10) takes no format on a framework attribute in a declare-styleable
                data = re.sub(rb'(<attr )format="[^"]*" (name="android:)', rb"\1\2", data)
                # nor aapt2's short form of an id
                data = re.sub(rb'<id name="([^"]*)"\s*/>', rb'<item type="id" name="\1"/>', data)
            with open(path, "wb") as out:
                out.write(data)
    return package, os.path.join(res_dir, "res")


def main():
    os.makedirs(CLASSES, exist_ok=True)
    packages, res_dirs = [], []
    for aar in sorted(os.listdir(AARS)) if os.path.isdir(AARS) else []:
        if aar.endswith(".aar"):
            package, res = unpack_aar(os.path.join(AARS, aar))
            packages.append(package)
            if res:
                res_dirs.append(res)
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", R_SRC, "-F", APK, "--custom-package", R_PACKAGE]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    extra = sorted(set(p for p in packages if p != R_PACKAGE))
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)
    config = os.path.join(CLASSES, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as out:
        out.write("android_merged_manifest=%s\n" % MANIFEST)
        out.write("android_resource_apk=%s\n" % APK)
        out.write("android_merged_assets=%s\n" % ASSETS)
        out.write("android_custom_package=%s\n" % R_PACKAGE)


if __name__ == "__main__":
    main()
