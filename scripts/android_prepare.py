#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied into
target/aars, puts their classes into target/classes, rewrites a copy of their resources into a
form Debian's aapt (v1) reads, and runs aapt to make R.java for the app and every library
package plus the resource table Robolectric loads (target/resources.ap_)."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
LIBRES = os.path.join(TARGET, "aar-res")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R_PACKAGES = ["app.obnedor", "app.resources"]


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out))


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(LIBRES, name)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with z.open(entry) as jar_file, zipfile.ZipFile(jar_file) as jar:
                    for member in jar.namelist():
                        if member.endswith("/") or (member.startswith("META-INF/") and not member.endswith(".kotlin_module")):
                            continue
                        jar.extract(member, CLASSES)
            elif entry == "AndroidManifest.xml" or (entry.startswith("res/") and not entry.endswith("/")):
                z.extract(entry, dest)
    return dest


MACRO = r'<macro name="([^"]+)">([^<]*)</macro>'


def replace_macros(text, macros):
    return re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], text)


# Framework attributes newer than framework-res, dropped from a library's styleables for aapt: {styleable: {attr}}.
DROPPED = {}


def record_dropped(text, known):
    for name, body in re.findall(r'<declare-styleable name="([^"]+)"[^>]*>(.*?)</declare-styleable>', text, re.S):
        for attr in re.findall(r'<attr name="android:([A-Za-z0-9_]+)"', body):
            if attr not in known:
                DROPPED.setdefault(name, set()).add(attr)


def rewrite_values(text, known):
    record_dropped(text, known)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*' + MACRO, "", text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    unknown = lambda m: m.group(1) not in known
    text = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"\s*/>',
                  lambda m: "" if unknown(m) else m.group(0), text)
    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)">[^<]*</item>',
                  lambda m: "" if unknown(m) else m.group(0), text)
    return text


def rewrite_xml(text, known, layout):
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: "" if m.group(1) not in known else m.group(0), text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def rewrite_res(res, known):
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(f, encoding="utf-8") as fh:
            macros.update(re.findall(MACRO, fh.read()))
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        versions = [int(v) for v in re.findall(r"-v(\d+)", folder)]
        if versions and max(versions) >= 30:
            shutil.rmtree(path)
            continue
        for f in glob.glob(os.path.join(path, "*.xml")):
            with open(f, encoding="utf-8") as fh:
                text = replace_macros(fh.read(), macros)
            if folder.startswith("values"):
                text = rewrite_values(text, known)
            else:
                text = rewrite_xml(text, known, folder.startswith("layout"))
            with open(f, "w", encoding="utf-8") as fh:
                fh.write(text)


def runtime_attr_ids():
    """The ids of the framework's attributes in the Android that Robolectric runs (android-all)."""
    jars = glob.glob(os.path.expanduser("~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar"))
    out = subprocess.run(["javap", "-constants", "-cp", jars[0], "android.R$attr"], capture_output=True, text=True).stdout
    return {name: int(value) for name, value in re.findall(r"int (\w+) = (-?\d+);", out)}


def restore_dropped():
    """Puts the dropped framework attributes back into the generated styleables (ids from the runtime's
    framework, kept in ascending order, the other offsets moved to match), so library code that reads
    them finds its R fields."""
    ids = runtime_attr_ids()
    for java in glob.glob(os.path.join(GEN, "**", "R.java"), recursive=True):
        with open(java, encoding="utf-8") as fh:
            text = fh.read()
        for name, attrs in DROPPED.items():
            m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % name, text)
            attrs = [a for a in attrs if a in ids and "%s_android_%s " % (name, a) not in text]
            if not m or not attrs:
                continue
            old = [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", m.group(1))]
            new = sorted(old + [ids[a] for a in attrs])
            moved = {i: new.index(v) for i, v in enumerate(old)}
            text = text[:m.start(1)] + "\n            " + ", ".join("0x%08x" % v for v in new) + "\n        " + text[m.end(1):]
            text = re.sub(r"(public static int %s_\w+ = )(\d+);" % name, lambda f: f.group(1) + str(moved[int(f.group(2))]) + ";", text)
            fields = "".join("        public static int %s_android_%s = %d;\n" % (name, a, new.index(ids[a])) for a in attrs)
            text = re.sub(r"(public static final int\[\] %s = \{[^}]*\};\n)" % name, lambda f: f.group(1) + fields, text, count=1)
        with open(java, "w", encoding="utf-8") as fh:
            fh.write(text)


def main():
    stamp = os.path.join(TARGET, "aapt.stamp")
    sources = glob.glob(os.path.join(AARS, "*.aar")) + glob.glob(os.path.join(ROOT, "src/main/res/**/*"), recursive=True) + glob.glob(os.path.join(ROOT, "src/main/assets/*")) + [os.path.join(ROOT, "src/main/AndroidManifest.xml")]
    listing = "\n".join(sorted(os.path.basename(a) for a in glob.glob(os.path.join(AARS, "*.aar"))))
    if os.path.exists(stamp) and open(stamp).read() == listing and all(os.path.getmtime(s) < os.path.getmtime(stamp) for s in sources):
        return
    known = framework_attrs()
    shutil.rmtree(LIBRES, ignore_errors=True)
    packages, res_dirs = list(APP_R_PACKAGES), []
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        dest = unpack(aar)
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as fh:
                package = re.search(r'package="([^"]+)"', fh.read()).group(1)
            if package not in packages:
                packages.append(package)
        res = os.path.join(dest, "res")
        if os.path.isdir(res):
            rewrite_res(res, known)
            res_dirs.append(res)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "--extra-packages", ":".join(packages), "-J", GEN,
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", os.path.join(ROOT, "src/main/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    cmd += ["-I", FRAMEWORK, "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)
    restore_dropped()
    with open(stamp, "w") as fh:
        fh.write(listing)


if __name__ == "__main__":
    sys.exit(main())
