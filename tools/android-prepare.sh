#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml, exec-maven-plugin):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar-files(-test),
#  2. puts their classes.jar and libs/*.jar into target/classes (test-only ones into target/test-classes),
#  3. pins the ids of the hand-written com.velnetor.neteaselib.R (tools/velnetor-pins.py),
#  4. runs Debian's aapt: R.java for the app, its in-app libraries and every AAR package, and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

extract() { # zip dir
    mkdir -p "$2"
    if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi
}

unpack_aars() { # from-dir to-dir classes-dir
    local from=$1 to=$2 classes=$3
    mkdir -p "$to" "$classes"
    for aar in "$from"/*.aar; do
        [ -e "$aar" ] || continue
        local dir="$to/$(basename "$aar" .aar)"
        [ -f "$dir/.unpacked" ] && continue
        rm -rf "$dir"
        extract "$aar" "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && extract "$jar" "$classes"
        done
        touch "$dir/.unpacked"
    done
    rm -rf "$classes/META-INF/MANIFEST.MF" "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA
}

unpack_aars $T/aar-files $T/aar $T/classes
unpack_aars $T/aar-files-test $T/aar-test $T/test-classes

res_dirs=()
[ -d src/main/res ] && res_dirs+=(src/main/res)
packages=com.renrenex.core:com.renrenex.external:com.netease.nim.uikit
for dir in $T/aar/*/; do
    [ -d "$dir/res" ] && res_dirs+=("${dir}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != com.sydevia.app ] && packages="$packages:$pkg"
done
# pins: target/pins/values/{public,ids}.xml, the base that src/main/res and the AARs overlay
rm -rf $T/pins
python3 tools/velnetor-pins.py src/main/java/com/velnetor/neteaselib/R.java $T/pins/values "${res_dirs[@]}"
res_args=(-S $T/pins)
for dir in "${res_dirs[@]}"; do res_args+=(-S "$dir"); done
asset_args=()
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)

rm -rf $T/generated-sources/r $T/app.ap_
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -J $T/generated-sources/r -F $T/app.ap_ \
    "${res_args[@]}" "${asset_args[@]}" \
    --extra-packages "$(echo "$packages" | tr ':' '\n' | sort -u | paste -sd:)" 2>&1 \
    | grep -v 'iCCP: known incorrect sRGB profile' || true
test -f $T/app.ap_ && test -f $T/generated-sources/r/com/sydevia/app/R.java
