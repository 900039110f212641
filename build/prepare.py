#!/usr/bin/env python3
"""Readies what pom.xml compiles and tests; build/run calls it before Maven.

1. Fetches the Android libraries of build/android-libraries.txt (AARs and the jars they bring)
   through Maven, and merges their classes into target/android/libraries.jar.
2. Links src/main/res, with the AARs' res/, against Debian's framework-res.apk through aapt: the
   resource package that Robolectric loads, and R classes for com.zoho.ma, for every package of the
   tree whose code names an R that the tree does not hold, and for each AAR's package.
3. Lays out in target/sources a link to every source file of src/main/java and stubs/ that
   build/left-out.txt does not name.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'android')
M2 = os.path.expanduser('~/.m2/repository')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.zoho.ma'
SOURCE_ROOTS = [os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs')]
# Resource folders for API levels above the framework that aapt links against (29).
NEWER_QUALIFIER = re.compile(r'-v(3\d|[4-9]\d)\b')
# Attributes that API 29's framework lacks; AndroidX names them in its resources.
NEWER_ATTRS = re.compile(r'android:lStar\b')


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def for_aapt1(text, macros):
    """What aapt 1 can read: no attributes newer than API 29, no macros (their values stand in
    their place), ids as items, and no new format for a framework attribute in a styleable."""
    text = '\n'.join(l for l in text.split('\n') if not NEWER_ATTRS.search(l))
    text = MACRO.sub('', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def libraries():
    rows = []
    with open(os.path.join(ROOT, 'build', 'android-libraries.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                coords, packaging = line.split()
                g, a, v = coords.split(':')
                rows.append((g, a, v, packaging))
    return rows


def local_path(g, a, v, ext):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.{ext}')


def fetch(rows):
    missing = [r for r in rows if not os.path.exists(local_path(*r))]
    if not missing:
        return
    items = ''.join(
        f'<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>{t}</type></artifactItem>' for g, a, v, t in missing)
    pom = os.path.join(OUT, 'fetch-pom.xml')
    with open(pom, 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>local.android</groupId><artifactId>fetch</artifactId><version>1</version>'
                '<packaging>pom</packaging><build><plugins><plugin><groupId>org.apache.maven.plugins</groupId>'
                '<artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration>'
                f'<artifactItems>{items}</artifactItems><outputDirectory>{OUT}/fetched</outputDirectory>'
                '</configuration></plugin></plugins></build></project>')
    subprocess.run(['mvn', '-B', '-q', '-f', pom, 'dependency:copy'], check=True)


def merge_classes(rows):
    """One jar with the classes of every library; the first copy of an entry wins."""
    target = os.path.join(OUT, 'libraries.jar')
    seen = set()
    with zipfile.ZipFile(target + '.tmp', 'w', zipfile.ZIP_DEFLATED) as out:
        def add(jar):
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.is_dir() or info.filename in seen:
                        continue
                    if info.filename.startswith('META-INF/') and info.filename.endswith(('.SF', '.RSA', '.DSA')):
                        continue
                    seen.add(info.filename)
                    out.writestr(info, z.read(info))
        for g, a, v, t in rows:
            path = local_path(g, a, v, t)
            if t == 'jar':
                add(path)
                continue
            with zipfile.ZipFile(path) as aar:
                for name in aar.namelist():
                    if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                        tmp = os.path.join(OUT, 'tmp.jar')
                        with open(tmp, 'wb') as f:
                            f.write(aar.read(name))
                        add(tmp)
                        os.remove(tmp)
    os.replace(target + '.tmp', target)


def unpack_resources(rows):
    """Each AAR's res/ (less what API 29 can't link), its package and its R.txt."""
    libs = []
    base = os.path.join(OUT, 'aar')
    shutil.rmtree(base, ignore_errors=True)
    for g, a, v, t in rows:
        if t != 'aar':
            continue
        dest = os.path.join(base, f'{g}-{a}')
        with zipfile.ZipFile(local_path(g, a, v, t)) as aar:
            names = aar.namelist()
            package = re.search(r'package="([^"]+)"', aar.read('AndroidManifest.xml').decode()).group(1)
            symbols = aar.read('R.txt').decode() if 'R.txt' in names else ''
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')
                   and not NEWER_QUALIFIER.search(n.split('/')[1])]
            macros = {}
            for n in res:
                if n.startswith('res/values') and n.endswith('.xml'):
                    macros.update(MACRO.findall(aar.read(n).decode('utf-8')))
            for n in res:
                path = os.path.join(dest, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = aar.read(n)
                if n.endswith('.xml'):
                    data = for_aapt1(data.decode('utf-8'), macros).encode('utf-8')
                with open(path, 'wb') as f:
                    f.write(data)
        libs.append((package, os.path.join(dest, 'res') if res else None, symbols))
    return libs


def tree_r_packages():
    """Packages whose code names an R class that the tree itself does not hold."""
    given, wanted = set(), set()
    for root in SOURCE_ROOTS:
        for d, _, files in os.walk(root):
            for name in files:
                if not name.endswith(('.kt', '.java')):
                    continue
                with open(os.path.join(d, name), encoding='utf-8', errors='replace') as f:
                    text = f.read()
                m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
                package = m.group(1) if m else ''
                if name in ('R.java', 'R.kt'):
                    given.add(package)
                imports = re.findall(r'^\s*import\s+([\w.]+)\.R\b(?!\.)', text, re.M)
                wanted.update(imports)
                if package and not imports and re.search(r'(?<![\w.])R\.(id|layout|string|drawable|color|dimen|style|styleable|attr|menu|anim|raw|font|array|integer|bool|navigation|xml|plurals|mipmap|animator|interpolator|transition)\b', text):
                    wanted.add(package)
    return sorted(wanted - given - {APP_PACKAGE})


def read_symbols(text):
    rows = []
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            rows.append(tuple(parts))
    return rows


# Layouts that both programs' view-binding classes name with views of unrelated types (the
# current program's MaterialSwitch and EmptyStateViewV2, the older one's SwitchMaterial and
# EmptyStateView): the two apps have a resource table each, this build one, so the older
# program's R names its own copy of the layout.
OWN_LAYOUTS = {'com.zoho.campaigns': {'fragment_privacy_and_security': 'fragment_privacy_and_security_older',
                                      'fragment_select_workspace': 'fragment_select_workspace_older'}}


def write_r(package, symbols, only=None):
    """R for package, with the app's values; only limits it to an AAR's own names."""
    by_type = {}
    own = OWN_LAYOUTS.get(package, {})
    layouts = {name: value for _, rtype, name, value in symbols if rtype == 'layout'}
    symbols = [(k, t, n, layouts[own[n]] if t == 'layout' and n in own else v) for k, t, n, v in symbols]
    for kind, rtype, name, value in symbols:
        if only is not None and (rtype, name) not in only:
            continue
        by_type.setdefault(rtype, []).append((kind, name, value))
    lines = [f'package {package};', '', 'public final class R {', '  private R() {}']
    for rtype in sorted(by_type):
        lines.append(f'  public static final class {rtype} {{')
        for kind, name, value in by_type[rtype]:
            if kind == 'int[]':
                lines.append(f'    public static final int[] {name} = {value};')
            else:
                lines.append(f'    public static final int {name} = {value};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(OUT, 'r', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')


# The attributes that aapt 1 (API 29) can't link but the libraries' code reads from their
# styleables (R.styleable.X_android_lStar), with their framework ids: the styleables get them back,
# in aapt's order (by id), so that the runtime (SDK 35) resolves them.
NEWER_ATTR_IDS = {'android_lStar': 0x01010647}


def with_newer_attrs(symbols, libs):
    wanted = set()
    for _, _, text in libs:
        for kind, rtype, name, _ in read_symbols(text):
            for attr in NEWER_ATTR_IDS:
                if kind == 'int' and rtype == 'styleable' and name.endswith('_' + attr):
                    wanted.add((name[:-len(attr) - 1], attr))
    have = {(rtype, name) for _, rtype, name, _ in symbols}
    rows = list(symbols)
    for styleable, attr in sorted(wanted):
        if ('styleable', f'{styleable}_{attr}') in have or ('styleable', styleable) not in have:
            continue
        i = next(i for i, r in enumerate(rows) if r[0] == 'int[]' and r[1] == 'styleable' and r[2] == styleable)
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', rows[i][3])]
        at = sum(1 for v in ids if v < NEWER_ATTR_IDS[attr])
        ids.insert(at, NEWER_ATTR_IDS[attr])
        rows[i] = ('int[]', 'styleable', styleable, '{ ' + ', '.join(f'0x{v:08x}' for v in ids) + ' }')
        for j, (kind, rtype, name, value) in enumerate(rows):
            if kind == 'int' and rtype == 'styleable' and name.startswith(styleable + '_') and int(value) >= at:
                rows[j] = (kind, rtype, name, str(int(value) + 1))
        rows.append(('int', 'styleable', f'{styleable}_{attr}', str(at)))
    return rows


def link_resources(libs, scratch=None):
    out = scratch or OUT
    gen = os.path.join(out, 'aapt-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-I', FRAMEWORK, '-J', gen, '--output-text-symbols', out,
               '-F', os.path.join(out, 'resources.ap_'),
               '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for _, res, _ in libs:
        if res:
            command += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    linked = subprocess.run(command, capture_output=True, text=True)
    for line in (linked.stdout + linked.stderr).splitlines():
        if line.strip() and 'nothing matches overlay file' not in line:
            print(line)
    if linked.returncode:
        sys.exit('prepare: aapt could not link the resources')
    if scratch:
        print('prepare: the resources link')
        return
    shutil.rmtree(os.path.join(OUT, 'r'), ignore_errors=True)
    with open(os.path.join(OUT, 'R.txt')) as f:
        symbols = with_newer_attrs(read_symbols(f.read()), libs)
    write_r(APP_PACKAGE, symbols)
    for package in tree_r_packages():
        write_r(package, symbols)
    done = {APP_PACKAGE}
    for package, _, text in libs:
        if package in done:
            continue
        done.add(package)
        write_r(package, symbols, {(rtype, name) for _, rtype, name, _ in read_symbols(text)})
    config = os.path.join(OUT, 'test-resources', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_resource_apk={os.path.join(OUT, "resources.ap_")}\n'
                f'android_custom_package={APP_PACKAGE}\n')


def left_out():
    """Files and folders (ending in /) of src/main/java that the build leaves out."""
    files, folders = set(), []
    with open(os.path.join(ROOT, 'build', 'left-out.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line.endswith('/'):
                folders.append(line)
            elif line:
                files.add(line)
    return files, tuple(folders)


def lay_out_sources():
    files, folders = left_out()
    target = os.path.join(ROOT, 'target', 'sources')
    shutil.rmtree(target, ignore_errors=True)
    count = 0
    for root in SOURCE_ROOTS:
        for d, _, names in os.walk(root):
            for name in names:
                if not name.endswith(('.kt', '.java')):
                    continue
                source = os.path.join(d, name)
                relative = os.path.relpath(source, root)
                if root == SOURCE_ROOTS[0] and (relative in files or relative.startswith(folders)):
                    continue
                link = os.path.join(target, relative)
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(source, link)
                count += 1
    print(f'prepare: {count} source files in the build')


def main():
    if '--check-res' in sys.argv:
        # Links the resources into a scratch folder only: no R classes, no sources laid out.
        import tempfile
        with tempfile.TemporaryDirectory() as scratch:
            libs = [(p, r, s) for p, r, s in ((None, os.path.join(OUT, 'aar', d, 'res'), '')
                    for d in sorted(os.listdir(os.path.join(OUT, 'aar')))) if os.path.isdir(r)]
            link_resources(libs, scratch)
        return 0
    os.makedirs(OUT, exist_ok=True)
    rows = libraries()
    stamp = hashlib.sha1(repr(rows).encode()).hexdigest()
    stamp_file = os.path.join(OUT, 'libraries.stamp')
    if not (os.path.exists(stamp_file) and open(stamp_file).read() == stamp):
        fetch(rows)
        merge_classes(rows)
        with open(stamp_file, 'w') as f:
            f.write(stamp)
    link_resources(unpack_resources(rows))
    lay_out_sources()


if __name__ == '__main__':
    sys.exit(main())
