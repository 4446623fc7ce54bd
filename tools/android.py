#!/usr/bin/env python3
"""Prepares the Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Copies src/main/java to target/src, less the files of pom.xml's exclusion list (argument 1).
2. Unpacks each aar that maven-dependency-plugin copied to target/aar: the classes go to
   target/classes, the res to a copy that Debian's aapt (API 29) can read.
3. Runs aapt on the app's manifest and res with every library's res: R.java for the app and for
   each library package in target/generated-sources/r, the resource apk in target/app.ap_.
4. Writes the test_config.properties that Robolectric reads to find that apk and the manifest.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
PACKAGE = 'app.norvenex.android'


def copy_sources(excluded):
    src = os.path.join(BASE, 'src/main/java')
    out = os.path.join(TARGET, 'src')
    shutil.rmtree(out, ignore_errors=True)
    missing = [path for path in excluded if not os.path.isfile(os.path.join(src, path))]
    if missing:
        sys.exit('excluded but not in src/main/java: ' + ', '.join(missing))
    for folder, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), src)
            if rel in excluded:
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))


def patch_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', text)
    return re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)


def api_level(folder):
    match = re.search(r'-v(\d+)(-|$)', folder)
    return int(match.group(1)) if match else 0


def copy_res(res, out):
    """Copies a library's res, left as aapt 1 can read it."""
    for folder in os.listdir(res):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if not name.endswith('.xml'):
                shutil.copy2(path, os.path.join(out, folder, name))
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if folder.startswith('values'):
                text = patch_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(os.path.join(out, folder, name), 'w', encoding='utf-8') as f:
                f.write(text)


def unpack_aars():
    """Returns (package, res folder or None) for each aar."""
    libs = []
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    aar_dir = os.path.join(TARGET, 'aar')
    for name in sorted(os.listdir(aar_dir)):
        aar = os.path.join(aar_dir, name)
        out = os.path.join(TARGET, 'aar-unpacked', name[:-4])
        stamp = os.path.join(out, '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')]
            libdir = os.path.join(out, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes)
            if os.path.isdir(os.path.join(out, 'res')):
                copy_res(os.path.join(out, 'res'), os.path.join(out, 'res-aapt'))
            open(stamp, 'w').close()
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        res = os.path.join(out, 'res-aapt')
        libs.append((package, res if os.path.isdir(res) else None))
    return libs


def newest(paths):
    stamp = 0
    for path in paths:
        for folder, _, files in os.walk(path):
            for name in files:
                stamp = max(stamp, os.path.getmtime(os.path.join(folder, name)))
        if os.path.isfile(path):
            stamp = max(stamp, os.path.getmtime(path))
    return stamp


def run_aapt(libs):
    gen = os.path.join(TARGET, 'generated-sources/r')
    apk = os.path.join(TARGET, 'app.ap_')
    inputs = [MANIFEST, APP_RES, os.path.join(BASE, 'pom.xml')]
    if os.path.exists(apk) and os.path.isdir(gen) and os.path.getmtime(apk) > newest(inputs):
        return apk
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({p for p, _ in libs if p != PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
           '-I', FRAMEWORK, '-S', APP_RES]
    for _, res in libs:
        if res:
            cmd += ['-S', res]
    cmd += ['--extra-packages', ':'.join(packages), '-J', gen, '-F', apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit('aapt failed:\n' + result.stderr[-6000:])
    return apk


def write_test_config(apk):
    folder = os.path.join(TARGET, 'test-classes/com/android/tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, MANIFEST, PACKAGE))


def main():
    excluded = set(sys.argv[1].split()) if len(sys.argv) > 1 else set()
    copy_sources(excluded)
    libs = unpack_aars()
    write_test_config(run_aapt(libs))


if __name__ == '__main__':
    main()
