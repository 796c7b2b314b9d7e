#!/bin/bash
# Android resources + AAR classes for a plain-Maven build (called by the pom in generate-sources).
# args: ${project.build.directory} <file listing the resolved AARs, ':'-separated (dependency:build-classpath)>
# Needs Debian packages: aapt android-framework-res unzip (+ perl and python3, always there). See setup.sh.
#  1. unzips each AAR to target/aar/<package>+<artifact>-<version>/ and its classes.jar + libs/*.jar into
#     target/classes (so they are on the compile and test class paths)
#  2. rewrites aapt2-era resource syntax for aapt v1, and drops what the API 29 framework-res lacks
#  3. aapt compiles src/main/res + all AAR res into target/resources.ap_ (Robolectric loads it) and writes
#     R.java for the app package and every AAR package (--extra-packages) to target/generated-sources/r
set -euo pipefail
T=$1; LIST=$2; B=$(cd "$(dirname "$0")" && pwd); W=$T/aapt
FW=/usr/share/android-framework-res/framework-res.apk   # Android 10 (API 29) framework resources
for c in aapt unzip perl; do command -v $c >/dev/null || { echo "aapt.sh: missing $c; run setup.sh (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }; done
[ -f "$FW" ] || { echo "aapt.sh: missing $FW; run setup.sh (apt-get install -y android-framework-res)" >&2; exit 1; }
IFS=: read -ra AARS < "$LIST" || true
# another AAR set (a version changed): start over, so no stale res or classes survive
cmp -s "$LIST" "$T/aar/.list" 2>/dev/null || rm -rf "$T/aar" "$T/classes" "$W" "$T/resources.ap_"
mkdir -p "$T/aar" "$T/classes" "$W"
# public android: attributes of the API 29 framework
[ -s "$W/fwattrs" ] || aapt dump resources "$FW" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000/\1/p' > "$W/fwattrs"
normalize() { # args: res dirs or single xml files, rewritten in place
  FWATTRS=$W/fwattrs perl - "$@" <<'PERL'
use strict; my %fw; { open my $h, '<', $ENV{FWATTRS} or die; chomp(my @a = <$h>); @fw{@a} = (1) x @a }
sub slurp { local $/; open my $h, '<', $_[0] or die "$_[0]: $!"; <$h> } sub spit { open my $h, '>', $_[0] or die; print $h $_[1] }
for my $arg (@ARGV) {
  my @f = -d $arg ? glob("$arg/*/*.xml") : ($arg); my (%macro, %text);
  $text{$_} = slurp($_) for @f;
  for my $f (@f) { local $_ = $text{$f};
    if ($f =~ m{/values[^/]*/[^/]+$}) {
      s{\s*<macro name="([^"]+)">(.*?)</macro>}{$macro{$1} = $2; ''}gse;                 # aapt2 <macro>: inlined below
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                          # <id/> -> <item type="id"/>
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)}{$1$2}g;                  # an android: attr in a
      s{(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;                #  styleable has no format
      s{<dimen name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      # android: attrs newer than API 29 (android:lStar): a local attr keeps the R.styleable field name
      s{<attr name="android:(\w+)"\s*/>}{$fw{$1} ? $& : "<attr name=\"android_$1\" format=\"float|integer|reference\"/>"}ge;
      s{\s*<item name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)}{$fw{$1} ? $& : ''}gse;    # style items for them
    } else {
      s{\s+android:(\w+)\s*=\s*"[^"]*"}{$fw{$1} ? $& : ''}ge;                            # attributes for them
    }
    $text{$f} = $_;
  }
  for (1..5) { s{\@macro/(\w+)}{$macro{$1} // "\@macro/$1"}ge for values %macro }
  for my $f (@f) { local $_ = $text{$f};
    s{\@macro/(\w+)}{$macro{$1} // die "unknown macro $1 in $f\n"}ge if %macro;
    spit($f, $_) if $_ ne slurp($f);
  }
}
PERL
}
S=(); P=()
for f in "${AARS[@]}"; do
  v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")")
  p=$(unzip -p "$f" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -n1)
  d=$T/aar/$p+$a-$v
  if [ ! -d "$d" ]; then
    unzip -q -o "$f" -d "$d.tmp"
    for j in "$d.tmp"/classes.jar "$d.tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes"; done
    # built against android.support's RecyclerView: jetify its classes to androidx
    [ "$p" = com.bignerdranch.expandablerecyclerview ] && find "$T/classes/com/bignerdranch" -name '*.class' -exec python3 "$B/jetify.py" {} +
    if [ -d "$d.tmp/res" ]; then
      # AAR resources for API >= 30 need framework resources newer than API 29 (android:lStar, system_* colors)
      find "$d.tmp/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
      normalize "$d.tmp/res"
    fi
    mv "$d.tmp" "$d"
  fi
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=("$p")
done
rm -f "$T/classes/META-INF/MANIFEST.MF"; cp "$LIST" "$T/aar/.list"
# nothing changed since the last run: keep resources.ap_ and R.java (no recompile)
if [ -f "$T/resources.ap_" ] && [ -d "$T/generated-sources/r" ] && [ -z "$(find "$B/src/main" "$0" -newer "$T/resources.ap_" \
     \( -path "$B/src/main/res/*" -o -path "$B/src/main/assets/*" -o -name AndroidManifest.xml -o -path "$0" \) | head -n1)" ]; then exit 0; fi
# the app's manifest and res, normalized the same way (kept: -v31 etc. dirs; dropped: attributes API 29 lacks)
rm -rf "$W/app"; mkdir -p "$W/app"; cp "$B/src/main/AndroidManifest.xml" "$W/app/"; cp -r "$B/src/main/res" "$W/app/res"
normalize "$W/app/res" "$W/app/AndroidManifest.xml"
# aapt v1 can't resolve @id/x before the @+id/x that declares it: declare every @+id up front
mkdir -p "$W/ids/values"
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$W/app/res" "$T"/aar/*/res 2>/dev/null | sort -u |
  sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'; echo '</resources>'; } > "$W/ids/values/ids.xml"
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# first -S wins: app res, then AARs in Maven's dependency order
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$W/app/AndroidManifest.xml" -I "$FW" \
  -S "$W/app/res" "${S[@]}" -S "$W/ids" "${A[@]}" \
  --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
