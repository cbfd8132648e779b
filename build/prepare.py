#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AAR libraries' classes, links the app's and
the libraries' resources with aapt into R and a resources APK for Robolectric, and copies the sources
that enter the build (src/main/java less build/excluded.txt) into target/app-src, and builds the audio SDK's
JNI stand-ins (stubs/native) for this machine into target/native."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.environ.get('APP_TARGET') or os.path.join(ROOT, 'target')
FIRST = '7218b4b2b09ae92f1a0cc5b3750f90f0f87c9daf'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_AARS = ('androidx.test',)


def unpack_aars():
    """Each AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
    its res/ and package name kept for aapt."""
    libs = []
    aar_dir = os.path.join(T, 'aar')
    if not os.path.isdir(aar_dir):
        aar_dir = os.path.join(ROOT, 'target', 'aar')
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(T, 'test-classes' if name.startswith(TEST_AARS) else 'classes')
        res_dir = os.path.join(T, 'aar-res', name[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with z.open(entry) as fh, zipfile.ZipFile(fh) as jar:
                        for c in jar.namelist():
                            if c.endswith(('.class', '.kotlin_module')) or (not c.endswith('/') and not c.startswith('META-INF/')):
                                jar.extract(c, dest)
                elif entry.startswith('res/') and not entry.endswith('/'):
                    z.extract(entry, res_dir)
            package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        if os.path.isdir(os.path.join(res_dir, 'res')) and not name.startswith(TEST_AARS):
            libs.append((package, os.path.join(res_dir, 'res')))
        elif not name.startswith(TEST_AARS):
            libs.append((package, None))
    return libs


NEWER_QUALIFIER = re.compile(r'-v(3[1-9]|[4-9]\d)\b')


MACROS = {}
FRACTIONS = set()


def collect_macros(libs):
    for _, res in libs:
        for d in os.listdir(res) if res else []:
            if d.startswith('values'):
                for f in os.listdir(os.path.join(res, d)):
                    s = open(os.path.join(res, d, f), encoding='utf-8').read()
                    MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))


def rewrite_library_res(res):
    """aapt v1 reads only aapt1-era resources: drop folders for API 31+ (the framework it links against is
    API 29) and rewrite the few aapt2-only forms."""
    for d in list(os.listdir(res)):
        if NEWER_QUALIFIER.search(d):
            shutil.rmtree(os.path.join(res, d))
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            s = open(p, encoding='utf-8').read()
            o = s
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', s)
            for _ in range(3):
                s = re.sub(r'@macro/([\w.]+)', lambda m: MACROS.get(m.group(1), m.group(0)), s)
            s = s.replace('android:lStar', 'lStar')
            if d.startswith('layout'):
                s = re.sub(r'"@id/', '"@+id/', s)
            if '<aapt:attr' in s:
                s = inline_aapt_attrs(s, res, d, f)
            if d.startswith('values'):
                s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', s)
                s = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', s)
                s = re.sub(r'<item name="android:\w+" format="[^"]*"[^>]*>[^<]*</item>', '', s)
                s = dedupe_styleable_attrs(s)
                s = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', s)
                for name in re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', s):
                    FRACTIONS.add(name)
                s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', s)
            for name in FRACTIONS:
                s = s.replace('@dimen/' + name + '<', '@fraction/' + name + '<')
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)


def inline_aapt_attrs(s, res, d, f):
    n = [0]
    def repl(m):
        n[0] += 1
        name = f[:-4] + '__%d' % n[0]
        body = m.group(2).strip()
        if 'xmlns:android' not in body:
            body = re.sub(r'^<(\w+)', r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, 1)
        kind = 'drawable'
        os.makedirs(os.path.join(res, kind), exist_ok=True)
        open(os.path.join(res, kind, name + '.xml'), 'w', encoding='utf-8').write(body)
        return ' %s="@%s/%s"' % (m.group(1), kind, name)
    # <aapt:attr name="android:drawable"> ... </aapt:attr> inside an element: hoisted to an attribute
    pattern = re.compile(r'<aapt:attr name="([^"]+)">(.*?)</aapt:attr>', re.S)
    while True:
        m = pattern.search(s)
        if not m:
            break
        attr = repl(m)
        s = s[:m.start()] + s[m.end():]
        # put the attribute on the enclosing open tag
        open_tag = s.rfind('<', 0, m.start())
        while s[open_tag + 1] == '/':
            open_tag = s.rfind('<', 0, open_tag)
        end = s.find('>', open_tag)
        s = s[:end] + attr + s[end:]
    return s


def dedupe_styleable_attrs(s):
    def fix(m):
        seen = set()
        def one(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', one, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', fix, s, flags=re.S)


def link_resources(libs):
    gen = os.path.join(T, 'app-src')
    os.makedirs(gen, exist_ok=True)
    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
            '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
            '-J', gen, '-F', os.path.join(T, 'resources.ap_'), '--output-text-symbols', T,
            '-S', os.path.join(ROOT, 'src/main/res')]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        args += ['-A', os.path.join(ROOT, 'src/main/assets')]
    collect_macros(libs)
    for package, res in libs:
        if res:
            rewrite_library_res(res)
            args += ['-S', res]
    packages = sorted({p for p, _ in libs if p != 'co.elvovik'})
    args += ['--extra-packages', ':'.join(packages)]
    r = subprocess.run(args, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('aapt failed')
    restore_lstar(gen)


def restore_lstar(gen):
    """android:lStar (API 31) was linked as the libraries' own lStar attr: give the styleable index that
    androidx.core reads under the framework name the same position."""
    for dirpath, _, files in os.walk(gen):
        if 'R.java' in files:
            p = os.path.join(dirpath, 'R.java')
            s = open(p, encoding='utf-8').read()
            o = s
            for m in re.finditer(r'public static (final )?int (\w+)_lStar ?= ?(\w+);', s):
                if ' %s_android_lStar' % m.group(2) not in s:
                    s = s.replace(m.group(0), m.group(0) + '\n        public static %sint %s_android_lStar = %s;'
                                  % (m.group(1) or '', m.group(2), m.group(3)))
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)


def first_commit_files():
    r = subprocess.run(['git', '-C', ROOT, 'ls-tree', '-r', '--name-only', FIRST, 'src/main/java'],
                       capture_output=True, text=True)
    first = set(r.stdout.split())
    # a first-commit file renamed or moved since counts under its new path
    r = subprocess.run(['git', '-C', ROOT, 'diff', '-M', '--name-status', FIRST, 'HEAD', '--', 'src/main/java'],
                       capture_output=True, text=True)
    for line in r.stdout.splitlines():
        status, *paths = line.split('\t')
        if status.startswith('R') and paths[0] in first:
            first.discard(paths[0])
            first.add(paths[1])
    return first


def copy_sources():
    excluded = set()
    for line in open(os.path.join(ROOT, 'build/excluded.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    first = first_commit_files()
    dest = os.path.join(T, 'app-src')
    compiled = 0
    for src in (os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs/src/main/java')):
      for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), ROOT)
            if rel in excluded or not f.endswith(('.kt', '.java')):
                continue
            out = os.path.join(dest, os.path.relpath(os.path.join(dirpath, f), src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copyfile(os.path.join(ROOT, rel), out)
            compiled += rel in first
    print('compiled %d of %d first-commit files' % (compiled, len(first) or 3361))


def test_config():
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        fh.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src/main/assets'))
        fh.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        fh.write('android_custom_package=co.elvovik\n')


def build_native():
    """stubs/native/*.c into target/native/lib*.so with gcc and the running JDK's JNI headers."""
    home = os.environ.get('JAVA_HOME') or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))
    src, out = os.path.join(ROOT, 'stubs/native'), os.path.join(T, 'native')
    os.makedirs(out, exist_ok=True)
    for f in sorted(os.listdir(src)):
        if f.endswith('.c'):
            subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I' + os.path.join(home, 'include'),
                            '-I' + os.path.join(home, 'include', 'linux'), os.path.join(src, f),
                            '-o', os.path.join(out, 'lib' + f[:-2] + '.so')], check=True)


if __name__ == '__main__':
    shutil.rmtree(os.path.join(T, 'app-src'), ignore_errors=True)
    shutil.rmtree(os.path.join(T, 'aar-res'), ignore_errors=True)
    link_resources(unpack_aars())
    copy_sources()
    test_config()
    build_native()
