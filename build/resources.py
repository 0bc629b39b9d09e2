#!/usr/bin/env python3
"""Resource step of the build (run by Maven in generate-sources, from the project's root).

The dependency plugin copies the libraries' AARs into target/aar-files. This script unpacks each
one: its classes.jar into target/classes (where both compilers and the tests find them), the rest
into target/aar/<group>_<artifact>/. It copies each library's res/ into target/aar-res/, rewritten
so that Debian's aapt (API 29 framework) accepts it, runs aapt once over the app's and the
libraries' resources, and writes:
- target/generated-sources/r: R.java of com.pritara.android (all resources) and of every library
  package (the symbols of its own R.txt, with the merged ids), and the app's BuildConfig;
- target/resources.ap_: the resource apk that Robolectric reads;
- target/generated-test-resources/com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
OUT_RES = os.path.join(T, 'aar-res')
GEN = os.path.join(T, 'generated-sources/r')
APK = os.path.join(T, 'resources.ap_')
ALL_FORMATS = 'reference|color|boolean|integer|float|dimension|string'


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    return set(open(cache).read().split())


def framework_resources():
    """Every android:type/name of the framework, for @android: references."""
    cache = os.path.join(T, 'framework-res.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x01[0-9a-f]{6} android:(\w+/[\w.]+)', out)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    return set(open(cache).read().split())


def pom_aars():
    """The AARs that pom.xml names: (group, artifact, version)."""
    pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
    out = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', pom, re.S):
        if '<type>aar</type>' in d:
            g, a, v = (re.search(r'<%s>([^<]+)</%s>' % (k, k), d).group(1) for k in ('groupId', 'artifactId', 'version'))
            out.append((g, a, v))
    return out


def unpack():
    """Unpacks each AAR of pom.xml; when that list changes, the unpacked classes start afresh."""
    classes = os.path.join(T, 'classes')
    aars = pom_aars()
    listing = os.path.join(T, 'aar', '.list')
    wanted = '\n'.join('%s:%s:%s' % x for x in aars)
    if not os.path.exists(listing) or open(listing).read() != wanted:
        shutil.rmtree(os.path.join(T, 'aar'), ignore_errors=True)
        shutil.rmtree(classes, ignore_errors=True)
    for g, a, v in aars:
        aar = os.path.join(T, 'aar-files', *g.split('.'), a, v, '%s-%s.aar' % (a, v))
        d = os.path.join(T, 'aar', '%s_%s' % (g, a))
        marker = os.path.join(d, '.unpacked')
        if os.path.exists(marker):
            continue
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        jar = os.path.join(d, 'classes.jar')
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/MANIFEST')])
        open(marker, 'w').close()
    open(listing, 'w').write(wanted)


def libraries():
    libs = []
    for d in sorted(glob.glob(os.path.join(T, 'aar', '*'))):
        man = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.isfile(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
        libs.append((os.path.basename(d), d, pkg.group(1) if pkg else None))
    return libs


def api_level(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def rewrite(text, attrs, fres, is_values, is_layout, macros):
    # 2. macros
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    if is_values:
        text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
        # 1. <id name="x"/>
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        # 4. style items of missing framework attributes
        def item(m):
            return '' if m.group(1) not in attrs else m.group(0)
        text = re.sub(r'<item\s+name="android:(\w+)"\s*/>', item, text)
        text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>', item, text, flags=re.S)
        # 4./5. android attributes inside declare-styleable
        def sattr(m):
            name = m.group(1)
            if name not in attrs:
                return '<attr name="android_%s" format="%s"/>' % (name, ALL_FORMATS)
            return '<attr name="android:%s"/>' % name
        text = re.sub(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?/>', sattr, text)
        text = re.sub(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?>\s*</attr>', sattr, text)
        # 9. percentage dimens
        text = re.sub(r'(<dimen\s+name="[^"]+"\s*>)\s*-?[\d.]+%\s*(</dimen>)', r'\g<1>0dp\2', text)
        text = re.sub(r'(<item\s+name="[^"]+"\s+type="dimen"[^>]*>)\s*-?[\d.]+%\s*(</item>)', r'\g<1>0dp\2', text)
    # 4. XML attributes of missing framework attributes
    text = re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text)
    text = re.sub(r'\?android:(?:attr/)?(\w+)', lambda m: m.group(0) if m.group(1) in attrs else '@null', text)
    text = re.sub(r'@android:(\w+)/([\w.]+)',
                  lambda m: m.group(0) if m.group(1) + '/' + m.group(2) in fres else '@null', text)
    # 8. layouts: first mention of an id with +
    if is_layout:
        text = text.replace('"@id/', '"@+id/')
    return text


ATTR_TAG = re.compile(r'<attr\b([^>]*?)(/?)>')


def tag_attr(attrs, key):
    m = re.search(r'\b%s="([^"]*)"' % key, attrs)
    return m.group(1) if m else None


def main():
    unpack()
    attrs = framework_attrs()
    fres = framework_resources()
    libs = libraries()
    shutil.rmtree(OUT_RES, ignore_errors=True)
    os.makedirs(OUT_RES)
    # macros of all libraries
    macros = {}
    for _, d, _ in libs:
        for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    res_dirs = []
    for name, d, _ in libs:
        src = os.path.join(d, 'res')
        if not os.path.isdir(src):
            continue
        dst = os.path.join(OUT_RES, name)
        for folder in sorted(os.listdir(src)):
            if api_level(folder) >= 30:
                continue  # 3. resources for API 30+ name framework resources that API 29 lacks
            for f in os.listdir(os.path.join(src, folder)):
                p = os.path.join(src, folder, f)
                os.makedirs(os.path.join(dst, folder), exist_ok=True)
                q = os.path.join(dst, folder, f)
                if f.endswith('.xml'):
                    text = open(p, encoding='utf-8').read()
                    text = rewrite(text, attrs, fres, folder.startswith('values'), folder.startswith('layout'), macros)
                    open(q, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copyfile(p, q)
        if os.path.isdir(dst):
            res_dirs.append(dst)
    # the app's own resources, rewritten the same way (its layouts want @+id at the first mention)
    app_out = os.path.join(T, 'app-res')
    shutil.rmtree(app_out, ignore_errors=True)
    if os.path.isdir(APP_RES):
        for folder in sorted(os.listdir(APP_RES)):
            os.makedirs(os.path.join(app_out, folder))
            for f in os.listdir(os.path.join(APP_RES, folder)):
                p, q = os.path.join(APP_RES, folder, f), os.path.join(app_out, folder, f)
                if f.endswith('.xml'):
                    text = rewrite(open(p, encoding='utf-8').read(), attrs, fres, folder.startswith('values'),
                                   folder.startswith('layout'), macros)
                    open(q, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copyfile(p, q)
    else:
        os.makedirs(os.path.join(app_out, 'values'))
        open(os.path.join(app_out, 'values', 'empty.xml'), 'w').write('<resources/>\n')
    all_dirs = [app_out] + res_dirs
    # 6. one format per attr: the union of the formats it is defined with
    formats, enums = {}, set()
    values_files = [f for d in all_dirs for f in glob.glob(os.path.join(d, 'values*', '*.xml'))]
    for f in values_files:
        text = open(f, encoding='utf-8').read()
        for m in ATTR_TAG.finditer(text):
            name, fmt = tag_attr(m.group(1), 'name'), tag_attr(m.group(1), 'format')
            if name and fmt:
                formats.setdefault(name, set()).update(fmt.split('|'))
        for m in re.finditer(r'<attr\b([^>/]*)>\s*(?:<!--.*?-->\s*)*<(?:enum|flag)', text, re.S):
            enums.add(tag_attr(m.group(1), 'name'))
    defined = set(formats) | enums
    for f in values_files:
        text = open(f, encoding='utf-8').read()

        def one(m):
            name, fmt = tag_attr(m.group(1), 'name'), tag_attr(m.group(1), 'format')
            if not name or name.startswith('android:') or name in enums:
                return m.group(0)
            if fmt:
                return '<attr name="%s" format="%s"%s>' % (name, '|'.join(sorted(formats[name])), m.group(2))
            if name not in defined and m.group(2):
                defined.add(name)  # a bare <attr name="x"/> that nothing defines
                return '<attr name="%s" format="reference"/>' % name
            return m.group(0)
        new = ATTR_TAG.sub(one, text)
        # 7. each attr once in a declare-styleable
        def dedupe(m):
            seen, out = set(), []
            for part in re.split(r'(<attr\b.*?(?:/>|</attr>))', m.group(2), flags=re.S):
                a = re.match(r'<attr\s+name="([\w.:]+)"', part)
                if a:
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                out.append(part)
            return m.group(1) + ''.join(out) + m.group(3)
        new = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, new, flags=re.S)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
    # aapt
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    symbols = os.path.join(T, 'r-symbols')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST]
    for d in all_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', GEN, '-F', APK, '--output-text-symbols', symbols]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(1)
    library_r(libs, os.path.join(symbols, 'R.txt'))
    build_config()
    cfg = os.path.join(T, 'generated-test-resources/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.pritara.android\n'
                % (APK, MANIFEST))


def build_config():
    """BuildConfig, as an Android build makes it: the build's values that the code reads."""
    out = os.path.join(GEN, 'com', 'pritara', 'android')
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, 'BuildConfig.java'), 'w').write(
        'package com.pritara.android;\n\npublic final class BuildConfig {\n'
        '  public static final String WEB_APP_URL = "https://app.vendor.example/";\n}\n')


def parse_rtxt(path):
    out = {}
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def library_r(libs, merged_path):
    merged = parse_rtxt(merged_path)
    by_pkg = {}
    for _, d, pkg in libs:
        rt = os.path.join(d, 'R.txt')
        if pkg and os.path.isfile(rt):
            by_pkg.setdefault(pkg, set()).update(parse_rtxt(rt).keys())
    for pkg, keys in by_pkg.items():
        if pkg == 'com.pritara.android' or not keys:
            continue
        types = {}
        for rtype, name in keys:
            if (rtype, name) in merged:
                types.setdefault(rtype, []).append((name,) + merged[(rtype, name)])
        lines = ['package %s;' % pkg, '', 'public final class R {']
        for rtype in sorted(types):
            lines.append('  public static final class %s {' % rtype)
            for name, jtype, value in sorted(types[rtype]):
                if jtype == 'int[]':
                    value = 'new int[] ' + value
                lines.append('    public static %s %s = %s;' % (jtype, name, value))
            lines.append('  }')
        lines.append('}')
        out = os.path.join(GEN, *pkg.split('.'))
        os.makedirs(out, exist_ok=True)
        open(os.path.join(out, 'R.java'), 'w').write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
