#!/usr/bin/env python3
"""Brings build/left-out.txt up to date: compiles, puts each file that fails, and each file
that imports a class of a file that is out, on the list, and again until the build compiles.

  build/left-out.py            shrink nothing, only add what fails (after edits that broke files)
  build/left-out.py --retry    first take every listed file back in, then add what fails
  build/left-out.py --retry com/zoho/mobile/   the same, for the listed files under one folder
  build/left-out.py --check com/zoho/mobile/   one compile with the listed files under the folder
                               taken back in; prints their errors and leaves the list as it was
  build/left-out.py --quick com/zoho/mobile/   compiles only the listed files under the folder,
                               against the classes of the last green build (no lock, a few seconds)

One build runs at a time: a second waits for the first (a lock in target/).

Each round's compiler messages stay in target/left-out/round-N.log. Lines of the list that are
folders (ending in /) or carry a comment are kept as they are.
"""
import fcntl, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'left-out.txt')
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
LOGS = os.path.join(ROOT, 'target', 'left-out')
ERROR = re.compile(r"^(?:e: |\[ERROR\] )(?:file://)?(/\S+?\.(?:kt|java))[:\[]")


def read_list():
    kept, files = [], set()
    with open(LIST) as f:
        for line in f:
            bare = line.strip()
            if bare and '#' not in bare and not bare.endswith('/'):
                files.add(bare)
            else:
                kept.append(line.rstrip('\n'))
    return kept, files


def write_list(kept, files):
    with open(LIST, 'w') as f:
        for line in kept:
            f.write(line + '\n')
        for name in sorted(files):
            f.write(name + '\n')


def declared_classes():
    """Fully qualified top-level names declared by each file of src/main/java."""
    owner = {}
    for d, _, names in os.walk(JAVA):
        for name in names:
            if not name.endswith(('.kt', '.java')):
                continue
            path = os.path.join(d, name)
            text = open(path, encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            package = m.group(1) if m else ''
            rel = os.path.relpath(path, JAVA)
            for cls in re.findall(r'^(?:[\w@]+\s+)*(?:class|interface|object|enum|typealias|@interface)\s+(\w+)', text, re.M):
                owner.setdefault(f'{package}.{cls}', set()).add(rel)
    return owner


def dependents(out):
    """Files that use a class that only files on the list (or pinned there) declare: by import,
    or by its simple name in the same package."""
    out = out | {line.split('#')[0].strip() for line in read_list()[0] if not line.startswith('#')} - {''}
    owner = declared_classes()
    by_package = {}
    for name, files in owner.items():
        if files <= out:
            package, _, simple = name.rpartition('.')
            by_package.setdefault(package, set()).add(simple)
    more = set()
    for d, _, names in os.walk(JAVA):
        for name in names:
            if not name.endswith(('.kt', '.java')):
                continue
            path = os.path.join(d, name)
            rel = os.path.relpath(path, JAVA)
            if rel in out:
                continue
            text = open(path, encoding='utf-8', errors='replace').read()
            # a class of its own package that only listed files declare, named outside comments
            # and strings and not shadowed by an import
            imports = re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', text, re.M)
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            names = by_package.get(m.group(1) if m else '', set()) - {i.rsplit('.', 1)[-1] for i in imports}
            code = re.sub(r'//[^\n]*', '', re.sub(r'"(?:\\.|[^"\\\n])*"', '""', re.sub(r'/\*.*?\*/', '', text, flags=re.S)))
            names -= set(re.findall(r'\b(?:class|interface|object|typealias)\s+(\w+)', code))
            if names and re.search(r'(?<![.\w])(?:' + '|'.join(sorted(names)) + r')\b', code):
                more.add(rel)
                continue
            for imp in imports:
                files = owner.get(imp) or owner.get(imp.rsplit('.', 1)[0])
                if files and files <= out:
                    more.add(rel)
                    break
    return more


def compile_round(n):
    os.makedirs(LOGS, exist_ok=True)
    subprocess.run([sys.executable, os.path.join(ROOT, 'build', 'prepare.py')], check=True)
    # Classes of files that an earlier round compiled must not stand in for files now out.
    subprocess.run(['rm', '-rf', os.path.join(ROOT, 'target', 'classes')])
    log = os.path.join(LOGS, f'round-{n}.log')
    with open(log, 'w') as f:
        code = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, stdout=f, stderr=subprocess.STDOUT).returncode
    failed = set()
    sources = os.path.realpath(os.path.join(ROOT, 'target', 'sources'))
    for line in open(log, encoding='utf-8', errors='replace'):
        m = ERROR.search(line)
        if m:
            path = m.group(1)
            if path.startswith(sources):
                path = os.path.realpath(path)
            if path.startswith(JAVA + os.sep):
                failed.add(os.path.relpath(path, JAVA))
    return code, failed, log


def keep_green_classes():
    """A copy of the classes of a green build, for --quick."""
    green = os.path.join(ROOT, 'target', 'green-classes')
    subprocess.run(['rm', '-rf', green + '.tmp'])
    subprocess.run(['cp', '-r', os.path.join(ROOT, 'target', 'classes'), green + '.tmp'], check=True)
    subprocess.run(['rm', '-rf', green])
    os.rename(green + '.tmp', green)
    # The resource table that those classes' R numbers belong to.
    subprocess.run(['cp', os.path.join(ROOT, 'target', 'android', 'resources.ap_'), green + '.ap_'], check=True)


def check(kept, files, folders):
    back = {f for f in files if f.startswith(tuple(folders))}
    write_list(kept, files - back)
    try:
        code, failed, log = compile_round(f'check-{os.getpid()}')
    finally:
        write_list(kept, files)
    mine = sorted(f for f in failed if f.startswith(tuple(folders)))
    print(f'{len(back)} files taken back in; {len(failed)} files failed, {len(mine)} of them under {" ".join(folders)}; messages in {log}')
    for f in mine:
        print('  ', f)
    return code


def kotlin_jar(artifact, version, group='org/jetbrains/kotlin'):
    return os.path.expanduser(f'~/.m2/repository/{group}/{artifact}/{version}/{artifact}-{version}.jar')


def quick(files, folders):
    """Kotlin, then javac, over the listed files under the folders, against the last green
    build's classes; prints the compilers' messages for those files."""
    import shutil, tempfile
    green = os.path.join(ROOT, 'target', 'green-classes')
    classpath_file = os.path.join(ROOT, 'target', 'classpath.txt')
    if not os.path.isdir(green):
        print('no green build yet: run --check or --retry once')
        return 2
    if not os.path.exists(classpath_file):
        subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                        f'-Dmdep.outputFile={classpath_file}'], cwd=ROOT, check=True)
        with open(classpath_file, 'a') as f:
            f.write(':' + os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'))
    classpath = green + ':' + open(classpath_file).read().strip()
    mine = sorted(os.path.join(JAVA, f) for f in files if f.startswith(tuple(folders)) and os.path.exists(os.path.join(JAVA, f)))
    if not mine:
        print('no listed files under', ' '.join(folders))
        return 0
    v = '2.2.21'
    compiler = ':'.join([kotlin_jar('kotlin-compiler-embeddable', v), kotlin_jar('kotlin-stdlib', v),
                         kotlin_jar('kotlin-script-runtime', v), kotlin_jar('kotlin-reflect', '1.6.10'),
                         kotlin_jar('kotlin-daemon-embeddable', v),
                         kotlin_jar('kotlinx-coroutines-core-jvm', '1.8.0', 'org/jetbrains/kotlinx'),
                         kotlin_jar('annotations', '13.0', 'org/jetbrains')])
    plugins = [kotlin_jar('kotlin-compose-compiler-plugin-embeddable', v), kotlin_jar('kotlin-parcelize-compiler', v),
               kotlin_jar('kotlin-serialization-compiler-plugin-embeddable', v)]
    out = tempfile.mkdtemp(prefix='quick-')
    try:
        kotlin = subprocess.run(['java', '-Xmx3g', '-cp', compiler, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                                 '-nowarn', '-jvm-target', '17', '-no-stdlib', '-no-reflect',
                                 '-Xnullability-annotations=@android.annotation:warn',
                                 # one module with the green build, so that its internal members are visible
                                 '-module-name', 'campaigns-android', '-Xfriend-paths=' + green,
                                 '-cp', classpath, '-d', out] + ['-Xplugin=' + p for p in plugins] + mine,
                                capture_output=True, text=True)
        print(kotlin.stdout + kotlin.stderr)
        java = [f for f in mine if f.endswith('.java')]
        if kotlin.returncode == 0 and java:
            javac = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', out,
                                    '-cp', out + ':' + classpath] + java, capture_output=True, text=True)
            print(javac.stdout + javac.stderr)
            return javac.returncode
        return kotlin.returncode
    finally:
        shutil.rmtree(out, ignore_errors=True)


def main():
    os.makedirs(LOGS, exist_ok=True)
    if '--quick' in sys.argv:
        return quick(read_list()[1], [a for a in sys.argv[1:] if not a.startswith('--')])
    lock = open(os.path.join(LOGS, '.lock'), 'w')
    if not os.environ.get('LEFT_OUT_LOCKED'):  # set by a caller that holds the lock already
        fcntl.flock(lock, fcntl.LOCK_EX)
    kept, files = read_list()
    folders = [a for a in sys.argv[1:] if not a.startswith('--')]
    if '--check' in sys.argv:
        return check(kept, files, folders)
    if '--retry' in sys.argv:
        files = {f for f in files if not f.startswith(tuple(folders))} if folders else set()
    n = 0
    while True:
        n += 1
        write_list(kept, files)
        code, failed, log = compile_round(n)
        print(f'round {n}: {len(failed)} files failed, {len(files)} listed ({log})')
        if code == 0:
            keep_green_classes()
            return 0
        if not failed - files:
            print('the build fails in files that are not on the list: see', log)
            return 1
        files |= failed
        while True:
            more = dependents(files) - files
            if not more:
                break
            files |= more


if __name__ == '__main__':
    sys.exit(main())
