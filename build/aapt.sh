#!/bin/sh
# Unpacks the AARs that Maven resolved (target/aars.txt): their classes go to target/classes, their
# res/ to Debian's aapt, which makes R for the app and each library package, and
# target/resources.ap_ that Robolectric loads. Usage: aapt.sh FRAMEWORK_RES_APK
set -e
fw=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=""
pkgs=""
n=0
for aar in $(tr ':' ' ' < $t/aars.txt); do
    n=$((n + 1))
    d=$t/aar/$n-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
    if [ -d "$d/res" ]; then
        # aapt v1 rejects three forms these AARs use: rewrite the unpacked copies.
        find "$d/res" -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's#"@id/#"@+id/#g' {} +
        res="$res -S $d/res"
        if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
            case ":$pkgs:" in *":$pkg:"*) ;; *) pkgs="$pkgs${pkgs:+:}$pkg" ;; esac
        fi
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
    -S src/main/res $res -A src/main/assets \
    -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
