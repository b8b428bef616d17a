% soporte.mp -- support macros input by every drawing header.
% Expects from the header: u (drawing unit), alt (text size factor).

% txp: set string ss along path a.
%   ss      string to set, one glyph per character (infont defaultfont)
%   a       the path; it is first scaled by scafig about the centre of
%           its bounding box, so it stays in place
%   xscal, yscal  glyph scale in x and y (multiplied by alt)
%   slan    slant of the glyphs (as in "slanted slan")
%   scafig  scale of the path about its own centre (see a)
%   hy      offset of the baseline from the path, in u; positive is to
%           the left of the path's direction (above for a path drawn
%           left to right), so hy<0 lets the path run through the letters
%   tt      where the text starts: arclength from the start of the
%           path, in u
%   sep     extra space between glyphs, in ems of the scaled font
%           (alt*xscal*fontsize); 0 = normal spacing
%   col     glyph colour
%   llc, lin  if lin>0 the path is drawn with a pen lin bp wide in llc
%   alt     overall text size factor (1 = design size of defaultfont)
% Each glyph is centred on its place along the path and rotated to the
% path's direction there. On an open path glyphs falling outside it are
% dropped; on a cyclic path the text wraps around.
vardef txp(expr ss, a, xscal, yscal, slan, scafig, hy, tt, sep, col,
           llc, lin, alt) =
  save p, g, c, w, s, m, t, em, d;
  path p; picture g; string c; numeric w, s, m, t, em; pair d;
  p = a shifted -center a scaled scafig shifted center a;
  if lin > 0: draw p withpen pencircle scaled lin withcolor llc; fi
  em = alt*xscal*fontsize defaultfont;
  s := tt*u;
  for i = 0 upto length ss - 1:
    c := substring (i, i+1) of ss;
    g := c infont defaultfont scaled defaultscale;
    % a space in cmr fonts is not blank: skip it, advance 1/3 em
    if c = " ": w := em/3; else: w := alt*xscal*xpart urcorner g; fi
    m := s + w/2;
    if (c <> " ") and (cycle p or ((m >= 0) and (m <= arclength p))):
      t := arctime m of p;
      d := direction t of p; if d = origin: d := right; fi
      draw g shifted (-xpart urcorner g/2, 0)
        xscaled (alt*xscal) yscaled (alt*yscal) slanted slan
        shifted (0, hy*u) rotated angle d
        shifted point t of p withcolor col;
    fi
    s := s + w + sep*em;
  endfor
enddef;

% White arrows: like drawarrow / drawdblarrow, but the heads are only
% outlined, and the line stops where it enters the head. The heads are
% always solid: a final "dashed nullpicture" overrides any dash in t.
path _wpth;
def drawwhitearrow expr p = _wpth := p; _finwarr enddef;
def drawdblwharrow expr p = _wpth := p; _findwarr enddef;

% _wcut(p, h): p up to where it enters head h (drawn at its end)
vardef _wcut(expr p, h) =
  subpath (0, arctime (arclength p - .1ahlength) of p) of p cutafter h
enddef;

def _finwarr text t =
  draw _wcut(_wpth, arrowhead _wpth) t;
  draw arrowhead _wpth t dashed nullpicture
enddef;

def _findwarr text t =
  draw reverse _wcut(reverse _wcut(_wpth, arrowhead _wpth),
    arrowhead reverse _wpth) t;
  draw arrowhead _wpth t dashed nullpicture;
  draw arrowhead reverse _wpth t dashed nullpicture
enddef;
